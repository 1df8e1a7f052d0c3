/*
 * Declares an empty final subclass of ResultSupport that adds no members of its own.
 */
package carousel;

import kotlinresult.ResultSupport;

public final class TypefaceHelper extends ResultSupport {
}

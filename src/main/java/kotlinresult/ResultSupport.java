package kotlinresult;

import kotlin.ResultKt;

public class ResultSupport {

    /**
     * Rethrows the exception of a failed coroutine result; any other value passes.
     */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}

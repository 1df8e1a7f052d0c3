/*
 * Another name for ValuePair; DownloadProgressListener builds one for each progress report.
 */
package state

typealias DownloadState = kotlinbase.ValuePair

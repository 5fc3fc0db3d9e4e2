package ixtedex;

/**
 * The kind of failure an LSException reports; its ordinal is what the exception is given.
 */
public enum LSErrorCode {
  /** A call the API does not allow, such as one on a deleted environment. */
  Api,
  /** A file that could not be read or written. */
  File
}

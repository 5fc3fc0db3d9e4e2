package ixtedex;

/**
 * The one error type of the library, unchecked because no caller declares it; its message keeps
 * everything it was given, so a caller can tell where and why a call failed from the message alone.
 */
public class LSException extends RuntimeException {
  public LSException(int errorCode, String fileName, int lineNumber, String functionName, String explanation) {
    // errorCode must be an LSErrorCode ordinal; any other value throws
    // ArrayIndexOutOfBoundsException here.
    super(LSErrorCode.values()[errorCode] + " error in " + fileName + ":" + lineNumber + " (" + functionName + "): "
        + explanation);
  }
}

package ixtedex;

/**
 * A handle onto the environment's model; like the other handles it is valid only while the
 * environment has not been deleted.
 */
public class LSModel {
  LSModel(IxteDex env, long cPtr) {
    this.env = env;
    this.swigCPtr = cPtr;
  }

  void checkEnv() {
    // Deletion shows as a zero address, so this throws before a freed address reaches native code.
    if (env == null || env.swigCPtr == 0) {
      throw new LSException(LSErrorCode.Api.ordinal(), "LSModel", 0, "checkEnv",
          "Cannot call this method on a deleted environment");
    }
  }

  /**
   * Creates a decision expression whose value the solution then reads and writes.
   */
  public LSExpression createExpression() {
    checkEnv();
    long cPtr = localsolvernativejavaJNI.LSModel_createExpression(swigCPtr, this);
    // A zero address from native code gives null, not a handle.
    return (cPtr == 0) ? null : new LSExpression(env, cPtr);
  }

  long swigCPtr;

  IxteDex env;
}

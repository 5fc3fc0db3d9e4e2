package ixtedex;

/**
 * A handle onto one expression of the model; it only carries the native address that LSSolution
 * passes on, so it has no calls of its own to guard.
 */
public class LSExpression {
  /**
   * Package-private: callers get expressions from LSModel.createExpression.
   */
  LSExpression(IxteDex env, long cPtr) {
    this.env = env;
    this.swigCPtr = cPtr;
  }

  long swigCPtr;

  IxteDex env;
}

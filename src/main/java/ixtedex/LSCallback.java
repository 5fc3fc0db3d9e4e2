package ixtedex;

/**
 * Implemented by the caller and handed to IxteDex.addCallback; the engine calls it, on the thread
 * that solves, with the environment it was registered on and the event that happened.
 */
public interface LSCallback {
  /**
   * Calling env.stop() here from PhaseEnded keeps later phases from running.
   */
  void callback(IxteDex env, LSCallbackType type);
}

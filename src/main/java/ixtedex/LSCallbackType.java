package ixtedex;

/**
 * The events a callback can be registered for; the ordinal is what the native side receives.
 */
public enum LSCallbackType {
  /**
   * Reordering these changes the numbers the native side receives.
   */
  PhaseStarted,
  PhaseEnded,
  Display
}

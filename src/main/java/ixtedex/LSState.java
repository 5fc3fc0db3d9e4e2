package ixtedex;

/**
 * Where an environment stands; the order matches the native state numbers that index it.
 */
public enum LSState {
  /** No solve has run yet. */
  Modeling,
  /** A solve is in progress. */
  Running,
  /** A solve has ended. */
  Stopped
}

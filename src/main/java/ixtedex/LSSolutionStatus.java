package ixtedex;

/**
 * What the solution holds; the order matches the native status numbers that index it.
 */
public enum LSSolutionStatus {
  /** Nothing has been solved, or the solution was cleared. */
  NoSolution,
  /**
   * The tests expect this after a solve, and NoSolution again after clear.
   */
  Feasible
}

/*
 * Sets up the seed, one phase and a PhaseEnded callback before solve runs, then prints the
 * statistics ahead of delete, which ends the environment's use.
 */
package example;

import ixtedex.IxteDex;
import ixtedex.LSCallbackType;
import ixtedex.LSPhase;

/** Solves one phase of 100000 iterations and prints the statistics. */
public class Example {
  public static void main(String[] args) {
    IxteDex env = new IxteDex();
    env.getParam().setSeed(42);
    LSPhase phase = env.createPhase();
    phase.setIterationLimit(100000);
    env.addCallback(LSCallbackType.PhaseEnded, (e, type) -> System.out.println("Phase ended"));
    env.solve();
    System.out.println(env.getStatistics());
    env.delete();
  }
}

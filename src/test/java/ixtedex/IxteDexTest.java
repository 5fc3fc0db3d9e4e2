/*
 * JUnit tests for the IxteDex environment. They cover what happens to handles after delete, values
 * read back from parameters, phased solving under iteration and time limits, callbacks that stop a
 * solve or count display events, solution values, saving one environment and loading it into
 * another, and version queries. Each test builds its own environment, mostly through withPhases,
 * so the only thing tests share is the temporary directory JUnit injects.
 */
package ixtedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IxteDexTest {
  /**
   * JUnit creates a fresh directory for each test, so log and properties files written by one test
   * never reach another.
   */
  @TempDir
  Path dir;

  /**
   * Creates one phase per argument, in argument order, so phase i gets iterationLimits[i]; with no
   * arguments the environment has no phases.
   */
  private static IxteDex withPhases(long... iterationLimits) {
    IxteDex env = new IxteDex();
    for (long limit : iterationLimits) {
      env.createPhase().setIterationLimit(limit);
    }
    return env;
  }

  @Test
  void deleteInvalidatesHandlesAndRepeatsHarmlessly() {
    IxteDex env = new IxteDex();
    LSParam param = env.getParam();
    IxteDex wrapper = param.getIxteDex();
    env.delete();
    // Handles taken before delete, such as the parameter object, also fail afterwards.
    assertThrows(LSException.class, param::getSeed);
    assertThrows(LSException.class, env::getState);
    assertTrue(assertThrows(LSException.class, wrapper::getState).getMessage().contains("(checkEnv)"));
    // A second delete on the same environment must not throw.
    env.delete();
    IxteDex other = new IxteDex();
    // The environment reached through param.getIxteDex() is the same one, so deleting it
    // invalidates other.
    other.getParam().getIxteDex().delete();
    assertTrue(assertThrows(LSException.class, other::getState).getMessage().contains("(checkEnv)"));
  }

  @Test
  void parametersReadBackAsSet() {
    LSParam param = new IxteDex().getParam();
    param.setSeed(7);
    assertEquals(7, param.getSeed());
    param.setObjectiveBound(0, 10L);
    param.setObjectiveBound(1, 2.7);
    assertEquals(10.0, param.getDoubleObjectiveBound(0));
    // A bound set as 2.7 reads back as 2 through the long getter, while the double getter still
    // returns 2.7.
    assertEquals(2, param.getObjectiveBound(1));
    assertEquals(2.7, param.getDoubleObjectiveBound(1));
    param.setAdvancedParam("moves", 3);
    assertEquals(3, param.getAdvancedParam("moves"));
    // An absent key returns the given default, and without a default it throws.
    assertEquals(5, param.getAdvancedParam("other", 5));
    assertThrows(LSException.class, () -> param.getAdvancedParam("other"));
  }

  @Test
  void solveRunsEachPhaseToItsIterationLimit() {
    IxteDex env = withPhases(100, 50);
    assertEquals(LSState.Modeling, env.getState());
    env.solve();
    assertEquals(LSState.Stopped, env.getState());
    // Environment totals are the sum of the phases: 100 + 50 = 150.
    assertEquals(150, env.getStatistics().getNbIterations());
    assertEquals(100, env.getPhase(0).getStatistics().getNbIterations());
    assertEquals(50, env.getPhase(1).getStatistics().getNbIterations());
    // Index 2 is out of range with only phases 0 and 1.
    assertThrows(LSException.class, () -> env.getPhase(2));
  }

  @Test
  void phaseWithOnlyATimeLimitEndsWhenItPasses() {
    IxteDex env = new IxteDex();
    env.createPhase().setTimeLimit(1);
    env.solve();
    // A phase with a one-second time limit and no iteration limit reports exactly 1 as running
    // time.
    assertEquals(1, env.getStatistics().getRunningTime());
    assertTrue(env.getStatistics().getNbIterations() > 0);
  }

  @Test
  void stopFromCallbackSkipsLaterPhasesAndRemovalAnswers() {
    IxteDex env = withPhases(10, 10);
    // The callback stops the solve when phase 0 ends, so the total is 10 rather than 20.
    LSCallback stop = (e, type) -> e.stop();
    env.addCallback(LSCallbackType.PhaseEnded, stop);
    env.solve();
    assertEquals(10, env.getStatistics().getNbIterations());
    assertEquals(0, env.getPhase(1).getStatistics().getNbIterations());
    assertTrue(env.removeCallback(LSCallbackType.PhaseEnded, stop));
    // A callback that is already removed yields false instead of throwing.
    assertFalse(env.removeCallback(LSCallbackType.PhaseEnded, stop));
  }

  @Test
  void displayWritesLogFileAndCallsBack() throws Exception {
    IxteDex env = withPhases(10);
    Path log = dir.resolve("solve.log");
    env.getParam().setVerbosity(1);
    env.getParam().setLogFile(log.toString());
    AtomicInteger displays = new AtomicInteger();
    env.addCallback(LSCallbackType.Display, (e, type) -> displays.incrementAndGet());
    env.solve();
    List<String> lines = Files.readAllLines(log);
    // The last log line reports the final iteration count, "10 itr".
    assertTrue(lines.get(lines.size() - 1).contains("10 itr"), lines.toString());
    // Display callbacks fire exactly once for each line written to the log.
    assertEquals(lines.size(), displays.get());
  }

  @Test
  void solutionKeepsValuesUntilCleared() {
    IxteDex env = withPhases(1);
    LSModel model = env.getModel();
    LSExpression x = model.createExpression();
    LSExpression y = model.createExpression();
    LSSolution solution = env.getSolution();
    assertEquals(LSSolutionStatus.NoSolution, solution.getStatus());
    solution.setValue(x, 3L);
    solution.setValue(y, 2.5);
    assertEquals(3.0, solution.getDoubleValue(x));
    assertEquals(2, solution.getValue(y));
    // An expression that was never given a value reads as 0.
    assertEquals(0, solution.getValue(model.createExpression()));
    env.solve();
    // Solving marks the solution as Feasible even though the model has no constraints.
    assertEquals(LSSolutionStatus.Feasible, solution.getStatus());
    solution.clear();
    assertEquals(LSSolutionStatus.NoSolution, solution.getStatus());
    // clear resets the status and also resets stored values to zero.
    assertEquals(0.0, solution.getDoubleValue(y));
    assertThrows(LSException.class, () -> solution.setValue(null, 1L));
  }

  @Test
  void savedEnvironmentLoadsIntoAnother() {
    IxteDex saved = withPhases(42);
    saved.getParam().setSeed(9);
    saved.getParam().setObjectiveBound(0, 1.5);
    String file = dir.resolve("env.properties").toString();
    saved.saveEnvironment(file);
    IxteDex loaded = withPhases(1, 2);
    // Loading replaces the two existing phases with the one saved phase and its limit of 42.
    loaded.loadEnvironment(file);
    assertEquals(9, loaded.getParam().getSeed());
    assertEquals(1.5, loaded.getParam().getDoubleObjectiveBound(0));
    assertEquals(1, loaded.getNbPhases());
    assertEquals(42, loaded.getPhase(0).getIterationLimit());
    LSException missing = assertThrows(LSException.class, () -> loaded.loadEnvironment(dir.resolve("no").toString()));
    // A missing file raises an error whose message begins with "File".
    assertTrue(missing.getMessage().startsWith("File"), missing.getMessage());
  }

  @Test
  void versionAndLicensePath() {
    assertTrue(LSVersion.getVersion().startsWith(
        LSVersion.getMajorVersionNumber() + "." + LSVersion.getMinorVersionNumber()));
    LSVersion.setLicensePath("/opt/ixtedex/license.dat");
    assertEquals("/opt/ixtedex/license.dat", LSVersion.getLicensePath());
  }
}

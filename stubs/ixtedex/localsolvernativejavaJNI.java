/*
 * Stand-in for the native engine library, which cannot be had here. Plain Java that keeps real
 * state behind the addresses the handles hold: parameters, phases, solution values, statistics,
 * callbacks and environment files. It has no search: a solve only counts iterations within each
 * phase's limits, so it makes no moves and finds no better solution.
 */
package ixtedex;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

final class localsolvernativejavaJNI {
  private static final int MAJOR = 1;
  private static final int MINOR = 0;
  private static final int BUILD_DATE = 20261212;
  private static volatile String licensePath = "";

  /** Every live native object by address; an environment's parameters, model and solution map to it. */
  private static final Map<Long, Object> objects = new ConcurrentHashMap<>();
  private static final AtomicLong lastAddress = new AtomicLong();

  private static final class Env {
    final List<Long> addresses = new ArrayList<>();
    final long self = register(this, this);
    final long param = register(this, this);
    final long model = register(this, this);
    final long solution = register(this, this);
    final Stats stats = new Stats(this);
    /** Parameters as text, so that they print, save and load as they are. */
    TreeMap<String, String> params = defaults();
    final List<Phase> phases = new ArrayList<>();
    final Map<Long, Number> values = new ConcurrentHashMap<>();
    final List<Registration> callbacks = new CopyOnWriteArrayList<>();
    volatile int state;
    volatile boolean stopRequested;
    volatile boolean feasible;
  }

  private static final class Phase {
    final Env env;
    final long self;
    final Stats stats;
    int timeLimit = Integer.MAX_VALUE;
    long iterationLimit = Long.MAX_VALUE;
    int optimizedObjective;

    Phase(Env env) {
      this.env = env;
      this.self = register(env, this);
      this.stats = new Stats(env);
    }

    @Override
    public String toString() {
      return "Phase(timeLimit=" + timeLimit + ", iterationLimit=" + iterationLimit + ", optimizedObjective="
          + optimizedObjective + ")";
    }
  }

  private static final class Stats {
    final Env env;
    final long self;
    volatile long nanos;
    volatile long iterations;
    /** Never raised: the stand-in has no search and makes no moves. */
    long moves, accepted, improving, rejected, infeasible;

    Stats(Env env) {
      this.env = env;
      this.self = register(env, this);
    }

    void reset() {
      nanos = 0;
      iterations = 0;
    }

    int seconds() {
      return (int) (nanos / 1_000_000_000L);
    }

    double percent(long count) {
      return moves == 0 ? 0 : 100.0 * count / moves;
    }

    String info() {
      return "[ " + seconds() + " sec, " + iterations + " itr, " + moves + " moves ]";
    }

    @Override
    public String toString() {
      return "Running time: " + seconds() + "s\nIterations: " + iterations + "\nMoves: " + moves + "\nAccepted: "
          + percent(accepted) + "%\nImproving: " + percent(improving) + "%\nRejected: " + percent(rejected)
          + "%\nInfeasible: " + percent(infeasible) + "%";
    }
  }

  private static final class Expression {
  }

  private record Registration(long address, IxteDex env, LSCallbackType type, LSCallback callback) {
  }

  private localsolvernativejavaJNI() {
  }

  private static long register(Env owner, Object object) {
    long address = lastAddress.incrementAndGet();
    objects.put(address, object);
    owner.addresses.add(address);
    return address;
  }

  private static <T> T at(long address, Class<T> type) {
    Object object = objects.get(address);
    if (!type.isInstance(object)) {
      throw error(LSErrorCode.Api, "at", "No live " + type.getSimpleName() + " at address " + address);
    }
    return type.cast(object);
  }

  private static LSException error(LSErrorCode code, String function, String explanation) {
    return new LSException(code.ordinal(), "native", 0, function, explanation);
  }

  private static TreeMap<String, String> defaults() {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("seed", "0");
    params.put("nbThreads", "0");
    params.put("annealingLevel", "1");
    params.put("verbosity", "1");
    params.put("logFile", "");
    params.put("timeBetweenDisplays", "1");
    return params;
  }

  private static Env env(long address) {
    return at(address, Env.class);
  }

  private static void put(long param, String key, Object value) {
    env(param).params.put(key, Objects.toString(value, ""));
  }

  private static String get(long param, String key) {
    String value = env(param).params.get(key);
    if (value == null) {
      throw error(LSErrorCode.Api, "getParam", "No parameter " + key + " has been set");
    }
    return value;
  }

  private static int getInt(long param, String key) {
    return Integer.parseInt(get(param, key));
  }

  /** A number kept as text reads back as it was written: a Long if it was one, else a Double. */
  private static Number number(String text) {
    try {
      return Long.valueOf(text);
    } catch (NumberFormatException e) {
      return Double.valueOf(text);
    }
  }

  static long new_IxteDex() {
    return new Env().self;
  }

  static void delete_IxteDex(long env) {
    if (objects.get(env) instanceof Env freed) {
      objects.keySet().removeAll(freed.addresses);
    }
  }

  static int IxteDex_getState(long env, IxteDex self) {
    return env(env).state;
  }

  static long IxteDex_getModel(long env, IxteDex self) {
    return env(env).model;
  }

  static long IxteDex_getParam(long env, IxteDex self) {
    return env(env).param;
  }

  static long IxteDex_getSolution(long env, IxteDex self) {
    return env(env).solution;
  }

  static long IxteDex_getStatistics(long env, IxteDex self) {
    return env(env).stats.self;
  }

  static long IxteDex_createPhase(long env, IxteDex self) {
    Env e = env(env);
    Phase phase = new Phase(e);
    e.phases.add(phase);
    return phase.self;
  }

  static long IxteDex_getPhase(long env, IxteDex self, int phaseIndex) {
    List<Phase> phases = env(env).phases;
    if (phaseIndex < 0 || phaseIndex >= phases.size()) {
      throw error(LSErrorCode.Api, "getPhase", "Phase " + phaseIndex + " is out of range 0.." + (phases.size() - 1));
    }
    return phases.get(phaseIndex).self;
  }

  static int IxteDex_getNbPhases(long env, IxteDex self) {
    return env(env).phases.size();
  }

  static long IxteDex_addCallback(long env, IxteDex self, int type, LSCallback callback) {
    Env e = env(env);
    long address = register(e, callback);
    e.callbacks.add(new Registration(address, self, LSCallbackType.values()[type], callback));
    return address;
  }

  static boolean IxteDex_removeCallback(long env, IxteDex self, int type, long callback) {
    return env(env).callbacks.removeIf(r -> r.address() == callback && r.type().ordinal() == type);
  }

  private static void call(Env env, LSCallbackType type) {
    for (Registration registration : env.callbacks) {
      if (registration.type() == type) {
        registration.callback().callback(registration.env(), type);
      }
    }
  }

  /** One progress line from the statistics: printed, logged and reported to Display callbacks. */
  private static void display(Env env, int phaseIndex) {
    String line = "Phase " + phaseIndex + " " + env.stats.info();
    if (getInt(env.param, "verbosity") > 0) {
      System.out.println(line);
    }
    String logFile = get(env.param, "logFile");
    if (!logFile.isEmpty()) {
      try {
        Files.writeString(Path.of(logFile), line + System.lineSeparator(), StandardOpenOption.CREATE,
            StandardOpenOption.APPEND);
      } catch (IOException | InvalidPathException e) {
        throw error(LSErrorCode.File, "display", "Cannot write log file " + logFile + ": " + e);
      }
    }
    call(env, LSCallbackType.Display);
  }

  /** Runs the phases in order, counting iterations until each one's limits are met or a stop. */
  static void IxteDex_solve(long env, IxteDex self) {
    Env e = env(env);
    e.state = LSState.Running.ordinal();
    e.stopRequested = false;
    e.stats.reset();
    for (Phase phase : e.phases) {
      phase.stats.reset();
    }
    long solveStart = System.nanoTime();
    try {
      for (int i = 0; i < e.phases.size() && !e.stopRequested; i++) {
        Phase phase = e.phases.get(i);
        call(e, LSCallbackType.PhaseStarted);
        long displayNanos = getInt(e.param, "timeBetweenDisplays") * 1_000_000_000L;
        long phaseStart = System.nanoTime();
        long lastDisplay = phaseStart;
        while (!e.stopRequested && phase.stats.iterations < phase.iterationLimit) {
          long now = System.nanoTime();
          if (now - phaseStart >= phase.timeLimit * 1_000_000_000L) {
            break;
          }
          phase.stats.iterations++;
          e.stats.iterations++;
          phase.stats.nanos = now - phaseStart;
          e.stats.nanos = now - solveStart;
          if (now - lastDisplay >= displayNanos) {
            lastDisplay = now;
            display(e, i);
          }
        }
        phase.stats.nanos = System.nanoTime() - phaseStart;
        e.stats.nanos = System.nanoTime() - solveStart;
        display(e, i);
        call(e, LSCallbackType.PhaseEnded);
      }
      e.feasible = true;
    } finally {
      e.state = LSState.Stopped.ordinal();
    }
  }

  static void IxteDex_stop(long env, IxteDex self) {
    env(env).stopRequested = true;
  }

  static String IxteDex_toString(long env, IxteDex self) {
    Env e = env(env);
    return "IxteDex(state=" + LSState.values()[e.state] + ", phases=" + e.phases.size() + ")";
  }

  static String IxteDex_getInfo(long env, IxteDex self) {
    Env e = env(env);
    StringBuilder info = new StringBuilder("State: " + LSState.values()[e.state]);
    for (int i = 0; i < e.phases.size(); i++) {
      info.append("\nPhase ").append(i).append(": ").append(e.phases.get(i));
    }
    return info.toString();
  }

  /** Writes the parameters as they are kept, and each phase's settings under "phase.i.". */
  static void IxteDex_saveEnvironment(long env, IxteDex self, String fileName) {
    Env e = env(env);
    Properties file = new Properties();
    file.putAll(e.params);
    for (int i = 0; i < e.phases.size(); i++) {
      Phase phase = e.phases.get(i);
      file.setProperty("phase." + i + ".timeLimit", String.valueOf(phase.timeLimit));
      file.setProperty("phase." + i + ".iterationLimit", String.valueOf(phase.iterationLimit));
      file.setProperty("phase." + i + ".optimizedObjective", String.valueOf(phase.optimizedObjective));
    }
    try (Writer writer = Files.newBufferedWriter(Path.of(fileName))) {
      file.store(writer, "IxteDex environment");
    } catch (IOException | InvalidPathException failure) {
      throw error(LSErrorCode.File, "saveEnvironment", "Cannot write " + fileName + ": " + failure);
    }
  }

  /** Reads the whole file first, so that a bad file leaves the environment as it was. */
  static void IxteDex_loadEnvironment(long env, IxteDex self, String fileName) {
    Env e = env(env);
    Properties file = new Properties();
    TreeMap<String, String> params = defaults();
    List<long[]> phases = new ArrayList<>();
    try (Reader reader = Files.newBufferedReader(Path.of(fileName))) {
      file.load(reader);
      for (String key : file.stringPropertyNames()) {
        if (!key.startsWith("phase.")) {
          params.put(key, file.getProperty(key));
        }
      }
      for (int i = 0; file.containsKey("phase." + i + ".timeLimit"); i++) {
        phases.add(new long[] {Integer.parseInt(file.getProperty("phase." + i + ".timeLimit")),
            Long.parseLong(file.getProperty("phase." + i + ".iterationLimit")),
            Integer.parseInt(file.getProperty("phase." + i + ".optimizedObjective"))});
      }
    } catch (IOException | IllegalArgumentException failure) {
      throw error(LSErrorCode.File, "loadEnvironment", "Cannot read " + fileName + ": " + failure);
    }
    e.params = params;
    for (Phase old : e.phases) {
      objects.remove(old.self);
      objects.remove(old.stats.self);
    }
    e.phases.clear();
    for (long[] settings : phases) {
      Phase phase = new Phase(e);
      phase.timeLimit = (int) settings[0];
      phase.iterationLimit = settings[1];
      phase.optimizedObjective = (int) settings[2];
      e.phases.add(phase);
    }
  }

  static long LSParam_getIxteDex(long param, LSParam self) {
    return env(param).self;
  }

  static void LSParam_setSeed(long param, LSParam self, int value) {
    put(param, "seed", value);
  }

  static int LSParam_getSeed(long param, LSParam self) {
    return getInt(param, "seed");
  }

  static void LSParam_setNbThreads(long param, LSParam self, int value) {
    put(param, "nbThreads", value);
  }

  static int LSParam_getNbThreads(long param, LSParam self) {
    return getInt(param, "nbThreads");
  }

  static void LSParam_setAnnealingLevel(long param, LSParam self, int value) {
    put(param, "annealingLevel", value);
  }

  static int LSParam_getAnnealingLevel(long param, LSParam self) {
    return getInt(param, "annealingLevel");
  }

  static void LSParam_setVerbosity(long param, LSParam self, int value) {
    put(param, "verbosity", value);
  }

  static int LSParam_getVerbosity(long param, LSParam self) {
    return getInt(param, "verbosity");
  }

  static void LSParam_setLogFile(long param, LSParam self, String value) {
    put(param, "logFile", value);
  }

  static String LSParam_getLogFile(long param, LSParam self) {
    return get(param, "logFile");
  }

  static void LSParam_setObjectiveBound__SWIG_0(long param, LSParam self, int objectiveIndex, long bound) {
    put(param, "objectiveBound." + objectiveIndex, bound);
  }

  static void LSParam_setObjectiveBound__SWIG_1(long param, LSParam self, int objectiveIndex, double bound) {
    put(param, "objectiveBound." + objectiveIndex, bound);
  }

  static void LSParam_setIntObjectiveBound(long param, LSParam self, int objectiveIndex, long bound) {
    LSParam_setObjectiveBound__SWIG_0(param, self, objectiveIndex, bound);
  }

  static void LSParam_setDoubleObjectiveBound(long param, LSParam self, int objectiveIndex, double bound) {
    LSParam_setObjectiveBound__SWIG_1(param, self, objectiveIndex, bound);
  }

  static long LSParam_getObjectiveBound(long param, LSParam self, int objectiveIndex) {
    return number(get(param, "objectiveBound." + objectiveIndex)).longValue();
  }

  static long LSParam_getIntObjectiveBound(long param, LSParam self, int objectiveIndex) {
    return LSParam_getObjectiveBound(param, self, objectiveIndex);
  }

  static double LSParam_getDoubleObjectiveBound(long param, LSParam self, int objectiveIndex) {
    return number(get(param, "objectiveBound." + objectiveIndex)).doubleValue();
  }

  static void LSParam_setTimeBetweenDisplays(long param, LSParam self, int value) {
    put(param, "timeBetweenDisplays", value);
  }

  static int LSParam_getTimeBetweenDisplays(long param, LSParam self) {
    return getInt(param, "timeBetweenDisplays");
  }

  static void LSParam_setAdvancedParam(long param, LSParam self, String name, int value) {
    put(param, "advanced." + name, value);
  }

  static int LSParam_getAdvancedParam__SWIG_0(long param, LSParam self, String name) {
    return getInt(param, "advanced." + name);
  }

  static int LSParam_getAdvancedParam__SWIG_1(long param, LSParam self, String name, int default_) {
    String value = env(param).params.get("advanced." + name);
    return value == null ? default_ : Integer.parseInt(value);
  }

  static String LSParam_toString(long param, LSParam self) {
    return env(param).params.toString();
  }

  static long LSPhase_getIxteDex(long phase, LSPhase self) {
    return at(phase, Phase.class).env.self;
  }

  static void LSPhase_setTimeLimit(long phase, LSPhase self, int limit) {
    at(phase, Phase.class).timeLimit = limit;
  }

  static int LSPhase_getTimeLimit(long phase, LSPhase self) {
    return at(phase, Phase.class).timeLimit;
  }

  static void LSPhase_setIterationLimit(long phase, LSPhase self, long limit) {
    at(phase, Phase.class).iterationLimit = limit;
  }

  static long LSPhase_getIterationLimit(long phase, LSPhase self) {
    return at(phase, Phase.class).iterationLimit;
  }

  static void LSPhase_setOptimizedObjective(long phase, LSPhase self, int objectiveIndex) {
    at(phase, Phase.class).optimizedObjective = objectiveIndex;
  }

  static int LSPhase_getOptimizedObjective(long phase, LSPhase self) {
    return at(phase, Phase.class).optimizedObjective;
  }

  static long LSPhase_getStatistics(long phase, LSPhase self) {
    return at(phase, Phase.class).stats.self;
  }

  static String LSPhase_toString(long phase, LSPhase self) {
    return at(phase, Phase.class).toString();
  }

  static long LSModel_createExpression(long model, LSModel self) {
    return register(env(model), new Expression());
  }

  private static void setValue(long solution, long expr, Number value) {
    at(expr, Expression.class);
    env(solution).values.put(expr, value);
  }

  private static Number value(long solution, long expr) {
    at(expr, Expression.class);
    return env(solution).values.getOrDefault(expr, 0L);
  }

  static long LSSolution_getIxteDex(long solution, LSSolution self) {
    return env(solution).self;
  }

  static void LSSolution_setValue__SWIG_0(long solution, LSSolution self, long expr, LSExpression exprObj, long value) {
    setValue(solution, expr, value);
  }

  static void LSSolution_setValue__SWIG_1(long solution, LSSolution self, long expr, LSExpression exprObj,
      double value) {
    setValue(solution, expr, value);
  }

  static void LSSolution_setIntValue(long solution, LSSolution self, long expr, LSExpression exprObj, long value) {
    setValue(solution, expr, value);
  }

  static void LSSolution_setDoubleValue(long solution, LSSolution self, long expr, LSExpression exprObj,
      double value) {
    setValue(solution, expr, value);
  }

  static long LSSolution_getValue(long solution, LSSolution self, long expr, LSExpression exprObj) {
    return value(solution, expr).longValue();
  }

  static double LSSolution_getDoubleValue(long solution, LSSolution self, long expr, LSExpression exprObj) {
    return value(solution, expr).doubleValue();
  }

  static long LSSolution_getIntValue(long solution, LSSolution self, long expr, LSExpression exprObj) {
    return value(solution, expr).longValue();
  }

  static int LSSolution_getStatus(long solution, LSSolution self) {
    return (env(solution).feasible ? LSSolutionStatus.Feasible : LSSolutionStatus.NoSolution).ordinal();
  }

  static void LSSolution_clear(long solution, LSSolution self) {
    Env e = env(solution);
    e.values.clear();
    e.feasible = false;
  }

  static long LSStatistics_getIxteDex(long stats, LSStatistics self) {
    return at(stats, Stats.class).env.self;
  }

  static int LSStatistics_getRunningTime(long stats, LSStatistics self) {
    return at(stats, Stats.class).seconds();
  }

  static long LSStatistics_getNbIterations(long stats, LSStatistics self) {
    return at(stats, Stats.class).iterations;
  }

  static long LSStatistics_getNbMoves(long stats, LSStatistics self) {
    return at(stats, Stats.class).moves;
  }

  static long LSStatistics_getNbAcceptedMoves(long stats, LSStatistics self) {
    return at(stats, Stats.class).accepted;
  }

  static long LSStatistics_getNbImprovingMoves(long stats, LSStatistics self) {
    return at(stats, Stats.class).improving;
  }

  static long LSStatistics_getNbRejectedMoves(long stats, LSStatistics self) {
    return at(stats, Stats.class).rejected;
  }

  static long LSStatistics_getNbInfeasibleMoves(long stats, LSStatistics self) {
    return at(stats, Stats.class).infeasible;
  }

  static double LSStatistics_getPercentAcceptedMoves(long stats, LSStatistics self) {
    Stats s = at(stats, Stats.class);
    return s.percent(s.accepted);
  }

  static double LSStatistics_getPercentImprovingMoves(long stats, LSStatistics self) {
    Stats s = at(stats, Stats.class);
    return s.percent(s.improving);
  }

  static double LSStatistics_getPercentRejectedMoves(long stats, LSStatistics self) {
    Stats s = at(stats, Stats.class);
    return s.percent(s.rejected);
  }

  static double LSStatistics_getPercentInfeasibleMoves(long stats, LSStatistics self) {
    Stats s = at(stats, Stats.class);
    return s.percent(s.infeasible);
  }

  static String LSStatistics_toString(long stats, LSStatistics self) {
    return at(stats, Stats.class).toString();
  }

  static String LSStatistics_getInfo(long stats, LSStatistics self) {
    return at(stats, Stats.class).info();
  }

  static int LSVersion_getMajorVersionNumber() {
    return MAJOR;
  }

  static int LSVersion_getMinorVersionNumber() {
    return MINOR;
  }

  static int LSVersion_getBuildDate() {
    return BUILD_DATE;
  }

  static String LSVersion_getPlatform() {
    return System.getProperty("os.name") + "-" + System.getProperty("os.arch");
  }

  static String LSVersion_getVersion() {
    return MAJOR + "." + MINOR;
  }

  static int LSVersion_getVersionCode() {
    return MAJOR * 100 + MINOR;
  }

  static String LSVersion_getCopyright() {
    return "Copyright (c) " + BUILD_DATE / 10000 + " the ixtedex authors";
  }

  static String LSVersion_getInfo() {
    return "IxteDex " + LSVersion_getVersion() + " (" + LSVersion_getPlatform() + ", built " + BUILD_DATE + ")";
  }

  static String LSVersion_getLicensePath() {
    return licensePath;
  }

  static void LSVersion_setLicensePath(String path) {
    licensePath = path;
  }
}

package ixtedex;

/**
 * Static access to the native library's version and license settings; no environment is needed, so
 * there is no checkEnv guard.
 */
public class LSVersion {
  public static int getMajorVersionNumber() {
    return localsolvernativejavaJNI.LSVersion_getMajorVersionNumber();
  }

  public static int getMinorVersionNumber() {
    return localsolvernativejavaJNI.LSVersion_getMinorVersionNumber();
  }

  public static int getBuildDate() {
    return localsolvernativejavaJNI.LSVersion_getBuildDate();
  }

  public static String getPlatform() {
    return localsolvernativejavaJNI.LSVersion_getPlatform();
  }

  public static String getVersion() {
    return localsolvernativejavaJNI.LSVersion_getVersion();
  }

  public static int getVersionCode() {
    return localsolvernativejavaJNI.LSVersion_getVersionCode();
  }

  public static String getCopyright() {
    return localsolvernativejavaJNI.LSVersion_getCopyright();
  }

  public static String getInfo() {
    return localsolvernativejavaJNI.LSVersion_getInfo();
  }

  public static String getLicensePath() {
    return localsolvernativejavaJNI.LSVersion_getLicensePath();
  }

  /**
   * Sets the license path for the whole process, not for a single environment.
   */
  public static void setLicensePath(String licensePath) {
    localsolvernativejavaJNI.LSVersion_setLicensePath(licensePath);
  }

  private LSVersion() {
  }
}

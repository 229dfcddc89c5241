/*
 * Resolves paths by returning them unchanged: every overload ends in resolveForIoType, which
 * ignores the test-jar mode and I/O type it receives.
 */
package unnamed;

import java.io.File;

public final class PassThroughPathResolver implements PathResolver {
  @Override
  public String resolve(String testDirName) {
    return resolveWithOptions(testDirName, TestJarMode.DEFAULT);
  }

  @Override
  public String resolveWithOptions(String path, TestJarMode assumeTestJar) {
    return resolveForIoType(path, assumeTestJar, FileIoType.RAW_FILE_IO_TYPE);
  }

  @Override
  public String resolveInDirectory(File testDataClass, String path) {
    return resolveInDirectoryWithOptions(testDataClass, path, TestJarMode.DEFAULT);
  }

  @Override
  public String resolveInDirectoryWithOptions(File testDataClass, String path, TestJarMode assumeTestJar) {
    // The directory and relative path are joined with File, and that join is the only change any
    // overload makes to a path.
    return resolveWithOptions(new File(testDataClass, path).getPath(), assumeTestJar);
  }

  @Override
  public String resolveForIoType(String path, TestJarMode assumeTestJar, FileIoType ioType) {
    return path;
  }
}

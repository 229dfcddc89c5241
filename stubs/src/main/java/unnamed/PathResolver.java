// Compile-only declaration for the decompiled PassThroughPathResolver.
package unnamed;

import java.io.File;

public interface PathResolver {
  String resolve(String p);
  String resolveWithOptions(String p, TestJarMode m);
  String resolveInDirectory(File d, String p);
  String resolveInDirectoryWithOptions(File d, String p, TestJarMode m);
  String resolveForIoType(String p, TestJarMode m, FileIoType t);
}

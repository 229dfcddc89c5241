// Compile-only declaration for the decompiled PackageInfoHelper.
package com.google.errorprone.annotations;

public @interface ResultIgnorabilityUnspecified {}

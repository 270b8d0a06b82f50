#!/bin/sh
# Android build steps that Maven can't do. Run by exec-maven-plugin in generate-sources,
# from the project dir, after maven-dependency-plugin copied every resolved *.aar to target/aar/.
#  1. unpack each AAR; its classes.jar (+ libs/*.jar) goes into target/classes, so javac,
#     surefire and Robolectric all see the classes (Maven never puts an .aar on a class path);
#  2. aapt v1 over the app's res/ + every AAR's res/  ->  R.java for the app and for each
#     library package (same ids everywhere) in target/generated-sources/r, and target/app.ap_;
#  3. Robolectric's com/android/tools/test_config.properties, pointing at app.ap_.
set -eu
M=src/main/AndroidManifest.xml                  # aapt insists on this file name
T=target
GEN=$T/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
ROOT=$PWD

extract() {  # zip file $1 (relative) into dir $2; unzip if installed, else the JDK's jar tool
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then unzip -q -o "$1" -d "$2"
  else (cd "$2" && jar xf "$ROOT/$1"); fi
}

rm -rf "$T/aar-x" "$GEN"
mkdir -p "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

set --                                          # extra aapt arguments, built per AAR
PKGS=""
for aar in "$T"/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  extract "$aar" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then extract "$j" "$T/classes"; fi
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then             # library with resources:
    set -- "$@" -S "$d/res"                                   #   merge its res/, emit its R
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
  if [ -n "$(ls -A "$d/assets" 2>/dev/null)" ]; then set -- "$@" -A "$d/assets"; fi
done
IDS=$T/res-ids/values                                 # libraries taken for their classes only:
mkdir -p "$IDS"                                       #   their view-tag ids (ViewCompat) become app ids,
echo '<resources>' > "$IDS/ids.xml"                   #   and they get an R of their own
for aar in "$T"/aar-classes/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  extract "$aar" "$d"
  extract "$d/classes.jar" "$T/classes"
  sed -n 's#^int id \([^ ]*\) .*#    <item type="id" name="\1" />#p' "$d/R.txt" >> "$IDS/ids.xml"
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
echo '</resources>' >> "$IDS/ids.xml"
set -- "$@" -S "$T/res-ids"
if [ -d src/main/assets ]; then set -- -A src/main/assets "$@"; fi

# App res/ first: the first -S wins, later ones are overlays (--auto-add-overlay).
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$M" -S src/main/res "$@" -I "$FRAMEWORK" \
  --extra-packages "${PKGS#:}" -J "$GEN" -F "$T/app.ap_"
rm -f "$GEN/com/zenmero/Manifest.java"           # src/main/java holds the app's own Manifest class

# Robolectric 4.18 (binary resources) reads only android_resource_apk (resources, assets,
# package/activities) and android_merged_manifest (manifest <receiver>s, application name).
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$ROOT/$T/app.ap_" "$ROOT/$M" \
  > "$T/test-classes/com/android/tools/test_config.properties"

# BuildConfig, as Gradle would generate it (aapt doesn't), unless the sources have one.
PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$M" | head -n 1)
DIR=$(echo "$PKG" | tr . /)
if [ ! -f "src/main/java/$DIR/BuildConfig.java" ]; then
  cat > "$GEN/$DIR/BuildConfig.java" <<JAVA
package $PKG;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "$PKG";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
JAVA
fi

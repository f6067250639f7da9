#!/usr/bin/env bash
# Android's build steps that Maven has no plugin for here: AAR classes onto the class path,
# R and the packaged resources from Debian's aapt, BuildConfig, and the tree of sources in the build.
# Called by the pom (exec-maven-plugin) from the project's root: prepare.sh <build dir> <framework-res.apk> <version>
set -euo pipefail
T=$1
FRAMEWORK=$2
VERSION=$3
rm -rf "$T/src-main" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/src-main" "$T/generated-sources/r"

# Sources: src/main/java and the library stand-ins, less the pom's list of excluded ones.
cp -rl src/main/java/. "$T/src-main/"
[ -d stubs/libs ] && cp -rl stubs/libs/. "$T/src-main/"
for pattern in ${EXCLUDED:-}; do
  find "$T/src-main" -path "$T/src-main/$pattern" -type f -delete
done

# AAR classes (copied by maven-dependency-plugin into target/aar/<artifact>.aar).
res_args=()
packages=(com.app.narvesen_latvia)
for aar in "$T"/aar/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
    # aapt2's value forms that Debian's aapt (1) reads otherwise.
    find "$dir" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
      -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
    find "$dir" -path '*/res/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$T/classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"; done
  # The old support library is there for its classes alone; its resources repeat androidx core's.
  [ "$(basename "$dir")" = support-compat ] && continue
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

# R for the app and under every library package, and the resources packaged for Robolectric.
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "${APP_MANIFEST:-src/main/AndroidManifest.xml}" -S "${APP_RES:-src/main/res}" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

# BuildConfig, as Android's build generates it for the narvesenLatvia flavor.
for pkg in com.app com.zalnetia.core; do
  dir="$T/generated-sources/r/${pkg//.//}"
  mkdir -p "$dir"
  cat > "$dir/BuildConfig.java" <<JAVA
package $pkg;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.app";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "narvesenLatvia";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "$VERSION";
}
JAVA
done

# Robolectric's view of the build: the manifest, the packaged resources and the assets.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.app
PROPS

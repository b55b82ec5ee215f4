#!/usr/bin/env bash
# Unpacks the test-only AARs' classes into target/test-classes and writes the file by which
# Robolectric finds the app's manifest and compiled resources.
set -euo pipefail
target=$1
mkdir -p "$target/test-classes/com/android/tools"
find "$target/test-aar" -name '*.aar' 2>/dev/null | while IFS= read -r aar; do
  [ -f "$target/aar/${aar#$target/test-aar/}" ] && continue
  dir=${aar%.aar}
  mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && { unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$target/test-classes" || [ $? = 11 ]; }
done
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.xys.assistant
PROPS

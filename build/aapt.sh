#!/usr/bin/env bash
# Unpacks every AAR that Maven copied to target/aar (classes into target/classes), then compiles
# the app's resources with Debian's aapt into R.java (target/generated-sources/r) and target/resources.ap_.
set -euo pipefail
target=$1; framework=$2
mkdir -p "$target/classes" "$target/generated-sources/r"
res_args=(); packages=()
while IFS= read -r aar; do
  dir=${aar%.aar}
  if [ ! -f "$dir/.unpacked" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # exit code 11: the jar holds nothing but META-INF
      [ -f "$jar" ] && { unzip -qo "$jar" -x 'META-INF/*' -d "$target/classes" || [ $? = 11 ]; }
    done
    touch "$dir/.unpacked"
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done < <(find "$target/aar" -name '*.aar' | sort)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" -A src/main/assets ${extra:+--extra-packages "$extra"} \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

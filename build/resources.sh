#!/usr/bin/env bash
# Unpacks the aar dependencies' classes for javac and surefire, and makes R.java and the
# compiled resources with Debian's aapt; writes Robolectric's test_config.properties.
set -euo pipefail
out=$1
top=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/tmp"
# unzip exits 11 where a jar has no META-INF to leave out
jar_into() { unzip -q -o "$1" -x 'META-INF/*' -d "$2" >/dev/null || [ $? -eq 11 ]; }
res=(); packages=(com.easemob.easeui)
for aar in "$out"/aar/main/*.aar; do
  dir="$out/aar/x/$(basename "$aar" .aar)"
  rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && jar_into "$dir/classes.jar" "$out/classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && jar_into "$jar" "$out/classes"; done
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  case "$(basename "$aar")" in androidx.*) continue;; esac
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
for aar in "$out"/aar/test/*.aar; do
  dir="$out/aar/x/test-$(basename "$aar" .aar)"
  rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && jar_into "$dir/classes.jar" "$out/test-classes"
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$top/src/main/res" "${res[@]}" -A "$top/src/main/assets" \
  -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.zalveno.jhyy_hospital
PROPS

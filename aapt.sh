#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars: their classes go on the class path, their
# resources into aapt, which makes R for the app and for each library package.
set -euo pipefail
cd "$(dirname "$0")"
base=$PWD
t=$base/target
rm -rf "$t/aar-x" && mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() pkgs=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar-x/$name
  mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
  case "$name" in monitor-*|espresso-*) out=$t/test-classes ;; *) out=$t/classes ;; esac
  [ -f "$dir/classes.jar" ] && (cd "$out" && jar xf "$dir/classes.jar")
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.ralvalin.supervpn
PROPS

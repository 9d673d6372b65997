#!/usr/bin/env bash
# Android build steps Maven has no plugin for. Run by exec-maven-plugin in
# generate-sources, after maven-dependency-plugin (initialize) copied every AAR
# into target/aars/ (Robolectric's androidx.test AARs into target/test-aars/).
#  1. unzip each AAR; its classes.jar and libs/*.jar go into target/classes
#     (test AARs: target/test-classes), which both kotlinc and javac see;
#  2. Debian's aapt compiles src/main/res + every AAR's res/ into R.java files
#     (target/generated-sources/r) and a binary resource apk (target/resources.ap_);
#  3. write com/android/tools/test_config.properties so Robolectric loads that apk.
# Needs: apt-get install aapt android-framework-res
set -euo pipefail
BASE="$(cd "$(dirname "$0")" && pwd)"
T="${1:-$BASE/target}"   # the build directory (Maven passes ${project.build.directory})
MANIFEST="$BASE/src/main/AndroidManifest.xml"
EXTRA_R_PACKAGES="o.s"   # R classes wanted besides the manifest package (com.mxy.h5) (':'-separated)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # API 29
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] ||
  { echo "need Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }

# 1. AARs -> folders; classes onto the class path
for a in "$T"/aars/*.aar "$T"/test-aars/*.aar; do
  [ -f "$a" ] || continue
  rm -rf "${a%.aar}"; unzip -qo "$a" -d "${a%.aar}"
done
unzip_classes() { # $1 unpacked AAR, $2 class folder
  local j
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$2" -x 'META-INF/*' module-info.class 2>/dev/null || [ $? -eq 11 ]
  done
}
mkdir -p "$T/classes" "$T/test-classes"
for d in "$T"/aars/*/;      do [ -d "$d" ] && unzip_classes "$d" "$T/classes"; done
for d in "$T"/test-aars/*/; do [ -d "$d" ] && unzip_classes "$d" "$T/test-classes"; done

# 2. resources. aapt 1 knows no <id name="x"/> (aapt2 form): rewrite as <item type="id"/>
find "$T"/aars -path '*/res/values*' -name '*.xml' -exec \
  sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
res_args=(-S "$BASE/src/main/res")     # first -S wins on a clash
pkgs="$EXTRA_R_PACKAGES"
for d in "$T"/aars/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  res_args+=(-S "$d/res")
  pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
asset_args=(); [ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")

# androidx.core >= 1.7 names android:lStar (API 31), which the API-29 framework-res
# lacks. A tiny "android" package (id 0x01, aapt -x) lends aapt that one attribute at
# its real id 0x01010647 (android.R.attr.lStar); it is read, never packaged.
STUB="$T/aapt-android-stub"
mkdir -p "$STUB/res/values"
echo '<manifest package="android"/>' > "$STUB/AndroidManifest.xml"
cat > "$STUB/res/values/attrs.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$STUB/AndroidManifest.xml" -S "$STUB/res" -F "$STUB/stub.apk"

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" -I "$STUB/stub.apk" \
  "${res_args[@]}" "${asset_args[@]}" --extra-packages "$pkgs" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" 2>&1 |
  { grep -v -E 'entry count inconsistent|is beyond type entryCount' >&2 || true; }

# 3. Robolectric (binary resources): https://robolectric.org/build-system-integration
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
PROPS

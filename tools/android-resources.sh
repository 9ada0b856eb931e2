#!/usr/bin/env bash
# Unpacks the aars Maven copied, runs Debian's aapt (R classes and the resources apk Robolectric reads)
# and writes Robolectric's test_config.properties. Called by pom.xml in generate-sources.
set -eu
FRAMEWORK=$1
T=target
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r $T/tmp $T/assets
unpack() { # aar, folder for its classes
  local n; n=$(basename "$1" .aar)
  [ -d "$T/aar/$n" ] && [ "$2" = "$T/test-classes" ] && return 0
  mkdir -p "$T/aar/$n"; unzip -qo "$1" -d "$T/aar/$n"
  for j in "$T/aar/$n/classes.jar" "$T/aar/$n"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'
  done
  [ -d "$T/aar/$n/assets" ] && cp -r "$T/aar/$n/assets/." $T/assets/
  return 0
}
for f in $T/aars-main/*.aar; do unpack "$f" $T/classes; done
for f in $T/aars-test/*.aar; do unpack "$f" $T/test-classes; done
S=(); P=()
for d in $T/aar/*; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  S+=(-S "$d/res")
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${S[@]}" -A $T/assets --extra-packages "$(IFS=:; echo "${P[*]}")" \
  -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.welvodex.reroyal
PROPS

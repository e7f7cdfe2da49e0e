#!/bin/sh
# Run by Maven (generate-sources) after dependency:copy-dependencies has put every AAR in target/aar.
#  1. unzip each AAR; its classes.jar (+ libs/*.jar) is unpacked into target/classes, which puts it
#     on the compile and test class path;
#  2. aapt compiles src/main/res + every AAR's res/ into R.java (app package, plus each AAR package
#     whose code reads its own R) and the resource apk target/resources.ap_ that Robolectric loads.
set -eu
T=target; X=$T/aar-unpacked; R=$T/generated-sources/r
rm -rf "$X" "$R"; mkdir -p "$X" "$R" "$T/classes"
S=""; P=""; A=""
for aar in "$T"/aar/*.aar; do
  d=$X/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then S="$S -S $d/res"; fi
  if [ -d "$d/assets" ]; then A="$A -A $d/assets"; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
  if unzip -p "$d/classes.jar" | grep -aq "$(echo "$pkg" | tr . /)/R\\$"; then P="$P:$pkg"; fi
done
if [ -d src/main/assets ]; then A="-A src/main/assets$A"; fi
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S $A \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${P#:}" -J "$R" -F "$T/resources.ap_"

#!/usr/bin/env bash
# Unzips each AAR (copied by Maven under target/aars in repository layout), puts its classes into
# target/classes, and makes R and the resource apk target/app.ap_ with aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target/classes target/generated-sources/r target/aar
res=() pkgs=()
for f in $(cd target/aars && find . -name '*.aar' | sort); do
  dir=target/aar/${f%.aar}
  [ -d "$dir" ] || { mkdir -p "$dir" && unzip -qo "target/aars/$f" -d "$dir"; }
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d target/classes
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}"):camera.best.libcamera:org.sylavel.libadphotoselect
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -F target/app.ap_

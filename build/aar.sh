#!/bin/bash
# Called by Maven in generate-sources with the build directory (target/).
# 1. unzips every AAR that maven-dependency-plugin copied to target/aars and puts
#    its classes (classes.jar, libs/*.jar) into target/classes;
# 2. runs Debian's aapt for R of the app, of com.elvitro.userlibrary and of each library with
#    resources, and builds target/resources.ap_ that Robolectric reads (test_config.properties);
# 3. compiles those R classes into target/classes on their own, since the first commit's
#    com/elvitro/identify/R.java, left out of the main compile by path, has the same name.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$1; A=$T/aars; R=$T/generated-sources/r
rm -rf "$R"; mkdir -p "$T/classes" "$R" "$T/assets"
res=(); pkgs=(com.elvitro.userlibrary)
for aar in "$A"/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
  [ -d "$d"/assets ] && cp -r "$d"/assets/. "$T/assets/"
  if [ -n "$(ls -A "$d"/res 2>/dev/null)" ]; then
    # aapt 1 wants <item type="id"> for aapt 2's <id name="x"/>, no format on android: attrs,
    # and @+id where an id is used before the layout that defines it
    find "$d"/res -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    find "$d"/res -name '*.xml' ! -path '*/values*' -exec sed -i 's#="@id/#="@+id/#g' {} +
    res+=(-S "$d"/res)
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"/AndroidManifest.xml | head -1)")
  fi
done
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -A "$T/assets" \
  --extra-packages "$extra" -J "$R" -F "$T/resources.ap_"
javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$R" -name R.java)

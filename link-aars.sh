#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs that it copied to target/aar/{main,test}, puts their classes
# beside the app's (main) or the tests' (test), links every res/ with src/main/res in one aapt run, and writes
# R.java for the app and each library, the resources apk, and the test_config.properties Robolectric reads.
set -euo pipefail
t=$PWD/target
rm -rf "$t/aar-x"
res=() pkgs=()
for aar in "$t"/aar/*/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  into=$t/classes; [[ $aar == */aar/test/* ]] && into=$t/test-classes
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$into"
  if [ -d "$d/res" ]; then
    # Debian's aapt rejects <id name="x"/>; <item type="id" name="x"/> says the same.
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
  fi
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" \
  "$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"

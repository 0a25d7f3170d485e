#!/bin/bash
set -e
t=$PWD/target
mkdir -p $t/unpacked $t/generated-sources/r $t/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=()
for aar in $t/aar/*.aar $t/aar-test/*.aar; do
  d=$t/unpacked/$(basename $aar .aar)
  rm -rf $d && unzip -qo $aar -d $d
  out=$t/classes
  [[ $aar == */aar-test/* ]] && out=$t/test-classes
  for jar in $d/classes.jar $d/libs/*.jar; do [ -f $jar ] && unzip -qo $jar -d $out; done
  [[ $out == */test-classes ]] && continue
  grep -rl '<id name=' $d/res 2>/dev/null | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
  [ -d $d/res ] && res+=(-S $d/res)
  [ -s $d/R.txt ] && pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  -F $t/resources.ap_ --extra-packages $(IFS=:; echo "${pkgs[*]}")
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.app.source.fazayel\n' \
  $PWD/src/main/AndroidManifest.xml $t/resources.ap_ > $t/test-classes/com/android/tools/test_config.properties

#!/bin/bash
# Android resources with Debian's aapt, for Robolectric. Run by exec-maven-plugin at generate-sources,
# after maven-dependency-plugin has copied every AAR dependency to target/aars.
set -euo pipefail
cd "$(dirname "$0")"
FW=/usr/share/android-framework-res/framework-res.apk
SKIP_RES='material-*'   # only compiled against: its classes, not its resources
T=target A=target/aar G=target/generated-sources/aapt
rm -rf $A $G $T/ids $T/assets && mkdir -p $A $G $T/classes $T/test-classes/com/android/tools $T/ids/values $T/assets/res/fonts
# the splash screens' font asset: a copy of DejaVu Sans (Debian's fonts-dejavu-core) under the name they load
cp /usr/share/fonts/truetype/dejavu/DejaVuSans.ttf $T/assets/res/fonts/font.ttf
S=() P=() R=()
for f in $T/aars/*.aar; do
  n=$(basename $f .aar) && d=$A/$n && unzip -qo $f -d $d
  # Maven puts no AAR on the class path: unpack each AAR's classes into target/classes
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $T/classes; done
  # each library with resources gets its own R class (aapt --extra-packages)
  [ -s $d/R.txt ] && P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
  [ -d $d/res ] || continue
  case $n in $SKIP_RES) continue;; esac
  # aapt2-era AAR res -> aapt 1: <id name=".."/> shorthand, no format= on redeclared android: attrs
  find $d/res -path '*/values*/*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  S+=(-S $d/res) R+=($d/R.txt)
done
# the player stand-in (stubs/com/shuyu) finds its views through an R of its own package
P+=(com.shuyu.gsyvideoplayer)
# every library id declared up front (aapt 1 rejects forward @id references in layouts)
{ echo '<resources>'; sed -n 's/^int id \([^ ]*\) .*/<item type="id" name="\1"\/>/p' "${R[@]}" | sort -u; echo '</resources>'; } > $T/ids/values/ids.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $T/ids "${S[@]}" \
  -A $T/assets -I $FW -J $G -F $T/app.ap_ --extra-packages "$(IFS=:; echo "${P[*]}")"
# the first commit's com.pelvedor.azure.ad.R stays; its numbers are pinned in res/values/public.xml
# Robolectric's build-system API: text manifest + resource apk (resources.arsc, compiled xml, assets)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/app.ap_" \
  > $T/test-classes/com/android/tools/test_config.properties

#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path
# and links the app's resources with theirs through Debian's aapt (R for the app and each library).
set -e
cd target
S= P=; mkdir -p classes
for a in aar/*.aar; do
  d=${a%.aar}; mkdir -p $d; (cd $d && jar xf ../${a#aar/})
  [ -f $d/classes.jar ] && (cd classes && jar xf ../$d/classes.jar)
  [ -d $d/res ] && S="$S -S $d/res"
  [ -s $d/R.txt ] && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F res.apk --extra-packages ${P#:}
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/../src/main/AndroidManifest.xml" "$PWD/res.apk" \
  > test-classes/com/android/tools/test_config.properties

#!/usr/bin/env bash
# A step of the Maven build (generate-sources): unpacks every AAR that Maven copied, puts its
# classes beside the app's (androidx.test's monitor beside the tests'), links src/main/res and the
# assets with the AARs' res folders through Debian's aapt, which writes R for the app and for each
# library package, and tells Robolectric where the linked resources, manifest and assets are.
set -euo pipefail
cd "$(dirname "$0")"
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=() packages=()
for f in $t/aar*/*.aar; do unzip -qo "$f" -d "${f%.aar}"; done
for aar in $t/aar/*/; do
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d $t/classes
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done
for aar in $t/aar-test/*/; do unzip -qo "$aar/classes.jar" -d $t/test-classes; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.pririnor.number
END

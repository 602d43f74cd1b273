#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
# unpacks each AAR that Maven resolved (its classes into target/classes, its res for aapt),
# then runs Debian's aapt once over the app's res and the AARs' res to make the R classes and
# the resource package that Robolectric loads, and writes Robolectric's test_config.properties.
set -euo pipefail
out=$1
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
aars=$out/aars
gen=$out/generated-sources/r
mkdir -p "$aars" "$gen" "$out/classes" "$out/test-classes/com/android/tools"

res_args=(-S "$root/src/main/res")
IFS=: read -r -a list < "$out/aars.txt" || true
for aar in "${list[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar); dir=$aars/$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")-$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    touch "$dir/.done"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$out/classes" -x 'META-INF/*' >/dev/null 2>&1 || [ $? -eq 11 ]; fi
  done
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done

asset_args=()
[ -d "$root/src/main/assets" ] && asset_args=(-A "$root/src/main/assets")

extra=android.support.v7.appcompat:android.support.design:android.support.compat:android.support.coordinatorlayout
extra+=:android.support.transition:android.support.v7.recyclerview:android.support.v7.cardview:android.support.mediacompat
extra+=:com.afollestad.materialdialogs:me.zhanghai.android.materialprogressbar:de.hdodenhof.circleimageview
extra+=:cn.bingoogolapple.qrcode.core:com.skyfishjy.library

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$extra" -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=tech.talberex.apps.android.djplatform
PROPS

#!/usr/bin/env bash
# generate-sources step: unpacks the AAR libraries, lets aapt make R and the resource table, and writes
# Robolectric's test_config.properties so that the tests find the app's resources and manifest.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r $T/res $T/test-classes/com/android/tools
res_args=(-S src/main/res -S stubs/res)
pkgs=com.framework:com.norlenia.oauthsdk:cn.sh.cjvision.privacy_policy
for aar in $T/aars/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "../$(basename "$aar")")
    case "$(basename "$d")" in
      monitor-*) ;;                                  # test-only: surefire takes its classes.jar
      *) [ -f "$d/classes.jar" ] && (cd $T/classes && jar xf "../../$d/classes.jar") ;;
    esac
  fi
  case "$(basename "$d")" in monitor-*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -A src/main/assets --extra-packages "$pkgs" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/res/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/res/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.zenlevio
PROPS

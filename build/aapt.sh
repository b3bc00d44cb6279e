#!/usr/bin/env bash
# Puts each AAR's classes.jar into target/classes and links the app's res with the AARs' res:
# R.java for the app and for each library package that has resources, and the resource apk
# that Robolectric loads (target/resources.ap_).
set -euo pipefail
aars=$(cd "$1" && pwd) target=$(cd "$2" && pwd)
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/generated-sources/r"
res_args=() extra=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" 'classes.jar' 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$dir" >/dev/null 2>&1 || true
    # aapt 1 knows <item type="id">, not the newer <id> tag
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's#<id name=#<item type="id" name=#g' {} +
  fi
  [ -f "$dir/classes.jar" ] && (cd "$target/classes" && unzip -qo "$dir/classes.jar")
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ]; then
    extra+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
# BuildConfig, as the Android build would generate it
cat > "$target/generated-sources/r/com/mivevel/watchfaceplatform/wearos/BuildConfig.java" <<'JAVA'
package com.mivevel.watchfaceplatform.wearos;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.mivevel.watchfaceplatform.wearos";
}
JAVA

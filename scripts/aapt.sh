#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, putting their classes.jar and libs/*.jar on the
# class path (target/classes). Then makes the R classes and the resource package (.ap_) with Debian's aapt, from src/main/res and the
# unpacked AARs' res/ folders (copied and edited so that aapt 1 reads them), and writes the
# test_config.properties that hands them to Robolectric.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=${1:-$base/target}
gen=$target/generated-sources/r
res=$target/aar-res
rm -rf "$gen" "$res"
mkdir -p "$gen" "$res" "$target/test-classes/com/android/tools" "$target/classes" "$target/aar" "$base/src/main/assets"
for file in "$target"/aars/*.aar; do
  dir=$target/aar/$(basename "$file" .aar)
  [ -d "$dir" ] && continue
  unzip -q -o "$file" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes"
  done
done
dirs=() packages=()
for aar in "$target"/aar/*/; do
  name=$(basename "$aar")
  [ -s "$aar/R.txt" ] || continue
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  [ -d "$aar/res" ] || continue
  cp -r "$aar/res" "$res/$name"
  find "$res/$name" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
  find "$res/$name" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
  find "$res/$name" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  dirs+=(-S "$res/$name")
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m -J "$gen" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${dirs[@]}" \
  "${assets[@]}" --auto-add-overlay --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/app.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.torrotix.glasses.kuaigou
PROPS

#!/usr/bin/env bash
# Makes what the Android build tools would make, for the Maven build (run in generate-sources):
# unpacks the androidx .aar files that Maven copied, puts their classes where javac and the tests
# find them, compiles the app's and the libraries' resources with Debian's aapt into R classes and
# a resource table for Robolectric, and makes the key pair of the stand-in payout server.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
res=(-S src/main/res)
extra=()
for scope in main test; do
  for aar in "$t"/aar-"$scope"/*.aar; do
    d="$t/aar/$(basename "$aar" .aar)"
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    unzip -qo "$d/classes.jar" -d "$t/$([ "$scope" = main ] && echo classes || echo test-classes)"
    [ -d "$d/res" ] && res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  done
done
# Debian's aapt reads ids only in the form <item type="id" name="x"/>.
find "$t/aar" -path '*/res/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -M src/main/AndroidManifest.xml "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.digitalearner.scratchandearn
PROPS
# The stand-in payout server's key pair; the tests' JVM trusts it and resolves its host here.
rm -f "$t/payouts.p12"
keytool -genkeypair -keystore "$t/payouts.p12" -storepass changeit -alias payouts -keyalg RSA \
  -dname CN=payouts.example -ext SAN=dns:payouts.example -validity 30 >/dev/null 2>&1
echo "127.0.0.1 payouts.example" > "$t/hosts"

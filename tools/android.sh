#!/usr/bin/env bash
# Android build steps that Maven has no plugin for. Run by exec-maven-plugin in phase
# initialize, in the module's directory, after maven-dependency-plugin has copied every
# AAR of the module's dependency graph into target/aar.
#   android.sh classes    (android-libs) classes.jar and libs/*.jar of each AAR -> target/classes
#   android.sh resources  (app) aapt over src/main/res + the res/ of each AAR:
#       target/generated-sources/r : R.java for the manifest's package and for every AAR
#                                    package that has resources (library code uses its own R)
#       target/resources.ap_       : compiled resources + manifest, loaded by Robolectric
set -euo pipefail
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

case "${1:-}" in
classes)
  mkdir -p "$T/classes"
  for aar in "$T"/aar/*.aar; do
    x=$(mktemp -d "$T/aar-XXXXXX")
    (cd "$x" && jar xf "$aar")
    for j in "$x"/classes.jar "$x"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$T/classes" && jar xf "$j"); fi
    done
    rm -rf "$x"
  done
  rm -f "$T/classes/META-INF/MANIFEST.MF"
  ;;
resources)
  if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
    echo "android.sh: needs Debian's aapt and android-framework-res (apt-get install -y aapt android-framework-res)" >&2
    exit 1
  fi
  rm -rf "$T/aar-res" "$T/generated-sources/r"
  mkdir -p "$T/aar-res" "$T/generated-sources/r"
  res=(-S "$PWD/../src/main/res")
  pkgs=()
  for aar in "$T"/aar/*.aar; do
    d=$T/aar-res/$(basename "$aar" .aar)
    mkdir -p "$d"
    (cd "$d" && jar xf "$aar" AndroidManifest.xml R.txt res)
    if [ -d "$d/res" ]; then
      # AARs are made for aapt2; aapt (v1) does not know the short form <id name="x"/>
      find "$d/res" -path '*/values*' -name '*.xml' -exec \
        sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
    fi
  done
  extra=()
  if [ ${#pkgs[@]} -gt 0 ]; then extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")"); fi
  aapt package -f -m --auto-add-overlay \
    -M "$PWD/../src/main/AndroidManifest.xml" "${res[@]}" -I "$FRAMEWORK" \
    -J "$T/generated-sources/r" "${extra[@]}" -F "$T/resources.ap_"
  ;;
*)
  echo "usage: android.sh classes|resources" >&2; exit 2 ;;
esac

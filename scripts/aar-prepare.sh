#!/usr/bin/env bash
# (from ../shared/reference, owned here: the support-library case below is this project's)
# Turns the AAR files that maven-dependency-plugin:copy-dependencies (includeTypes=aar) copied
# into class-path classes + aapt-linked resources, for a plain Maven (no Gradle, no SDK) build.
#
#  aar-prepare.sh AAR_DIR WORK_DIR CLASSES_OUT MANIFEST APP_RES R_JAVA_OUT RES_APK [TEST_AAR_DIR TEST_CLASSES_OUT]
#
#  AAR_DIR        *.aar of the main (compile/runtime) class path
#  WORK_DIR       scratch dir (unpacked AARs, pre-processed res copies)
#  CLASSES_OUT    every AAR's classes.jar (+ libs/*.jar) is extracted here (use target/classes:
#                 Maven always puts the output directory on the compile and test class path)
#  MANIFEST       the app's AndroidManifest.xml (package = the package of the app's R)
#  APP_RES        the app's res/ dir ('-' or missing: none)
#  R_JAVA_OUT     generated R.java for the app package and for every AAR package (--extra-packages)
#  RES_APK        resource APK for Robolectric (android_resource_apk)
#  TEST_AAR_DIR / TEST_CLASSES_OUT (optional): AARs of the test class path (all scopes); those not
#                 already in AAR_DIR get their classes extracted into TEST_CLASSES_OUT (no res linked)
set -euo pipefail
AAR_DIR=$1 WORK=$2 CLASSES=$3 MANIFEST=$4 APP_RES=$5 RJAVA=$6 RESAPK=$7
TEST_AAR_DIR=${8:-} TEST_CLASSES=${9:-}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 2; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 2; }

abs() { mkdir -p "$1"; (cd "$1" && pwd); }
WORK=$(abs "$WORK"); CLASSES=$(abs "$CLASSES"); RJAVA=$(abs "$RJAVA")
rm -rf "$WORK/aars" "$WORK/res"; mkdir -p "$WORK/aars" "$WORK/res" "$(dirname "$RESAPK")"

extract_classes() { # $1 unpacked aar dir, $2 destination
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] || continue
    (cd "$2" && jar xf "$j")
  done
  rm -f "$2/module-info.class"
}

# aapt 1 (Debian's aapt 10) rejects a few things aapt2 accepts in AAR res/: fix them in a copy
fix_res() { # $1 res dir copy
  find "$1" -path '*/values*/*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +
  # forward references (@id/x before @+id/x) fail in aapt 1: declare every @+id up front
  local ids
  ids=$(grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$1" --include='*.xml' | sed 's#@+id/##' | sort -u || true)
  if [ -n "$ids" ]; then
    mkdir -p "$1/values"
    { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
      for i in $ids; do echo "  <item type=\"id\" name=\"$i\"/>"; done
      echo '</resources>'; } > "$1/values/aapt1_forward_ids.xml"
  fi
}

RES_ARGS=() PKGS=() MAIN_AARS=()
if [ -n "$APP_RES" ] && [ "$APP_RES" != - ] && [ -d "$APP_RES" ]; then
  cp -r "$APP_RES" "$WORK/res/_app"; fix_res "$WORK/res/_app"; RES_ARGS+=(-S "$WORK/res/_app")
fi
for f in "$AAR_DIR"/*.aar; do
  [ -f "$f" ] || continue
  n=$(basename "$f" .aar); d="$WORK/aars/$n"; MAIN_AARS+=("$n")
  mkdir -p "$d"; (cd "$d" && jar xf "$f")
  extract_classes "$d" "$CLASSES"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
  # the old support libraries (for picasso and slidinguppanel) repeat androidx's attrs in other
  # formats: their classes and R package only; their R gets the same-named androidx resources
  case $n in support-*|recyclerview-v7-*|exifinterface-*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$WORK/res/$n"; fix_res "$WORK/res/$n"; RES_ARGS+=(-S "$WORK/res/$n")
  fi
done

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK" "${RES_ARGS[@]}" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$RJAVA" -F "$RESAPK"
echo "aar-prepare: ${#MAIN_AARS[@]} AARs -> $CLASSES; $(find "$RJAVA" -name R.java | wc -l) R.java; $RESAPK"

if [ -n "$TEST_AAR_DIR" ] && [ -d "$TEST_AAR_DIR" ]; then
  mkdir -p "$TEST_CLASSES"; TEST_CLASSES=$(abs "$TEST_CLASSES")
  for f in "$TEST_AAR_DIR"/*.aar; do
    [ -f "$f" ] || continue
    n=$(basename "$f" .aar)
    [ -f "$AAR_DIR/$n.aar" ] && continue
    d="$WORK/aars/test-$n"; mkdir -p "$d"; (cd "$d" && jar xf "$f")
    extract_classes "$d" "$TEST_CLASSES"
    echo "aar-prepare: test-only AAR $n -> $TEST_CLASSES"
  done
fi

#!/bin/bash
# Installs Debian's aapt (aapt1) and the API 29 framework-res.apk when missing.
set -euo pipefail
[ -x /usr/bin/aapt ] && [ -f /usr/share/android-framework-res/framework-res.apk ] && exit 0
export DEBIAN_FRONTEND=noninteractive
apt-get update -q
apt-get install -y -q --no-install-recommends aapt android-framework-res

#!/bin/bash
# Key store for the backend stand-in and a trust store holding its certificate, SANs = every name in the hosts file.
# Usage: make-certs.sh <hosts file> <out dir>. Does nothing when the stores exist and the names are unchanged.
set -euo pipefail
hosts=$1 out=$2
san=$(sed 's/#.*//' "$hosts" | awk '{for (i = 2; i <= NF; i++) print "dns:" $i}' | sort -u | paste -sd, -),ip:127.0.0.1
mkdir -p "$out"
if [ -f "$out/server.p12" ] && [ -f "$out/truststore.p12" ] && [ "$(cat "$out/san.txt" 2>/dev/null)" = "$san" ]; then exit 0; fi
rm -f "$out/server.p12" "$out/truststore.p12" "$out/standin.pem"
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-in backend" -ext "SAN=$san" \
  -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias standin -keystore "$out/server.p12" -storepass changeit -file "$out/standin.pem"
keytool -importcert -noprompt -alias standin -file "$out/standin.pem" -keystore "$out/truststore.p12" -storetype PKCS12 -storepass changeit
echo "$san" > "$out/san.txt"

#!/usr/bin/env python3
# Stand-in for the app's store server (not available): a small HTTP server written from WatchfaceApi's callers; state in memory, loaded from the data files beside it; billing answers unpaid; sign-in is a plain stand-in.
#
# Start: python3 stubs/server/server.py [--port 8765] [--host 127.0.0.1]
# The app's endpoints live under /v1/..., packages under /packages/<pkg>.cot, images under /static/...
# Endpoints under /stub/... are for tests only (the app never calls them).
import argparse
import io
import json
import math
import os
import random
import re
import struct
import threading
import time
import urllib.parse
import uuid as uuidlib
import zipfile
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = os.path.join(HERE, "data")
PACKAGES = os.path.join(HERE, "packages")
QR_EXPIRE = 120     # seconds a sign-in QR code stays valid (--qr-expire)
LOCK = threading.RLock()


class HttpError(Exception):
    def __init__(self, code, message):
        super().__init__(message)
        self.code, self.message = code, message


def make_png(rgb, w=96, h=96):
    """A plain solid-colour PNG: signature, IHDR, one IDAT (filter 0 rows), IEND."""
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    row = b"\x00" + bytes(rgb) * w
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(row * h, 9)) + chunk(b"IEND", b""))


def load(name):
    with open(os.path.join(DATA, name), encoding="utf-8") as f:
        return json.load(f)


class State:
    def __init__(self):
        now = int(time.time())
        self.users = {u["id"]: u for u in load("users.json")}
        self.tokens = {u["token"]: u["id"] for u in self.users.values()}
        self.tags = load("tags.json")
        self.faces = {}
        for wf in load("watchfaces.json"):
            wf = dict(wf)
            wf["create_time"] = wf.pop("create_time", None) or now - int(wf.pop("age_days", 0) * 86400)
            self.faces[wf["package_name"]] = wf
        self.home = load("home.json")
        self.favorites = {int(k): list(v) for k, v in load("favorites.json").items()}
        c = load("coupons.json")
        self.coupons = {x["id"]: x for x in c["coupons"]}
        self.receives = {x["id"]: dict(x) for x in c["receives"]}
        self.purchases = {}       # uid -> [{package_name, period_start, period_end, create_time}]
        self.orders = {}          # no -> order dict (+ "coupon_receive_id")
        self.qr = {}              # uuid -> {expires, uid|None}
        self.sms = {}             # (uid, phone) -> code
        self.signatures = {}      # sig -> (pkg, expires)
        self.emergency = None     # markdown text answered (590) to the next app request
        self.refusals = []        # [method, path prefix, code]: the next matching app request is refused
        self.max_page_size = None # the server's per-page limit on page_size (None: no limit)
        self.requests = []        # "METHOD path?query" of each app request under v1/, in order
        self.packages = {}        # pkg -> bytes of the .cot zip
        self.versions = {}        # pkg -> the version written into its .cot's Manifest.json
        for pkg in self.faces:
            self.build(pkg)
        for pkg in sorted(os.listdir(PACKAGES)):   # folders no store entry lists: served, free, never listed
            if pkg not in self.faces and os.path.isdir(os.path.join(PACKAGES, pkg)):
                self.build(pkg)

    def build(self, pkg):
        """Zips packages/<pkg>/ into a .cot; Manifest.json gets the server's version."""
        folder = os.path.join(PACKAGES, pkg)
        preview = os.path.join(folder, "preview.png")
        if not os.path.exists(preview):
            rgb = zlib.crc32(pkg.encode()).to_bytes(4, "big")[:3]
            with open(os.path.join(folder, "Watch.json"), encoding="utf-8") as f:
                for layer in json.load(f)["layers"]:   # the face's own background colour
                    if layer.get("type") == "color" and re.fullmatch(r"#[0-9a-fA-F]{6}", layer.get("color", "")):
                        rgb = bytes.fromhex(layer["color"][1:])
                        break
            with open(preview, "wb") as f:
                f.write(make_png(rgb))
        buf = io.BytesIO()
        with zipfile.ZipFile(buf, "w", zipfile.ZIP_DEFLATED) as z:
            for root, _, files in os.walk(folder):
                for name in sorted(files):
                    path = os.path.join(root, name)
                    arc = os.path.relpath(path, folder).replace(os.sep, "/")
                    if arc == "Manifest.json":
                        with open(path, encoding="utf-8") as f:
                            manifest = json.load(f)
                        manifest["package_name"] = pkg
                        manifest["version"] = self.versions[pkg] = self.faces.get(pkg, manifest)["version"]
                        z.writestr(arc, json.dumps(manifest, ensure_ascii=False, indent=1).encode("utf-8"))
                    else:
                        z.write(path, arc)
        self.packages[pkg] = buf.getvalue()

    # ---- views -------------------------------------------------------------------------
    def purchased(self, uid, pkg):
        return any(p["package_name"] == pkg for p in self.purchases.get(uid, []))

    def face_json(self, wf, uid, base):
        pkg = wf["package_name"]
        fav_users = [u for u, favs in self.favorites.items() if pkg in favs]
        return {
            "id": wf["id"], "package_name": pkg, "name_zh": wf.get("name_zh") or wf["name_en"],
            "name_en": wf["name_en"], "purchased": self.purchased(uid, pkg),
            "favorite": uid in fav_users, "price": wf["price"],
            "download_count": wf.get("download_count", 0),
            "favorite_count": wf.get("favorite_count", 0) + len(fav_users),
            "version": wf["version"], "img_round": [pkg + "/preview.png"], "img_round_dim": [],
            "img_rect": [pkg + "/preview.png"], "img_rect_dim": [],
            "description": wf.get("description"), "create_time": wf["create_time"],
            "img_repo": base + "static/", "img_pl": "size=large", "img_pt": "size=small",
        }

    def user_json(self, u, base):
        out = {k: u.get(k) for k in ("id", "nickname", "profile_picture", "status", "created_at",
                                     "updated_at", "phone", "phone_verified")}
        out["status"], out["created_at"], out["updated_at"] = (out["status"] or 0, out["created_at"] or 0,
                                                               out["updated_at"] or 0)
        out["phone_verified"] = bool(out["phone_verified"])
        out["profile_picture"] = absolute(out["profile_picture"], base)
        return out

    def receive_json(self, r):
        return {"id": r["id"], "coupon_id": r["coupon_id"], "status": r["status"],
                "create_time": r["create_time"], "coupon": dict(self.coupons[r["coupon_id"]])}

    def usable_receive(self, r, uid, price):
        c = self.coupons.get(r["coupon_id"])
        now = int(time.time())
        return (r["user_id"] == uid and r["status"] == 0 and c is not None
                and c["period_start"] <= now <= c["period_end"] and price >= c["condition"])

    def dump(self):
        return {"users": list(self.users.values()), "tags": self.tags, "watchfaces": list(self.faces.values()),
                "favorites": self.favorites, "coupon_receives": list(self.receives.values()),
                "purchases": self.purchases, "orders": self.orders, "qr_logins": self.qr,
                "sms_codes": {"%s:%s" % k: v for k, v in self.sms.items()}, "emergency": self.emergency,
                "refusals": self.refusals,
                "max_page_size": self.max_page_size, "requests": self.requests,
                "packages": {k: len(v) for k, v in self.packages.items()}}


def absolute(url, base):
    if url and not re.match(r"^[a-z]+://", url):
        return base + url.lstrip("/")
    return url


def color_int(value):
    """"#RRGGBB"/"#AARRGGBB" -> signed 32-bit ARGB int (the app reads color as a Kotlin Int)."""
    if isinstance(value, str):
        v = value.lstrip("#")
        value = int(("ff" + v) if len(v) == 6 else v, 16)
    return value - (1 << 32) if value >= (1 << 31) else value


STATE = None


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "WfStub/1.0"

    def log_message(self, fmt, *args):
        print("%s - %s" % (self.address_string(), fmt % args), flush=True)

    # ---- plumbing ----------------------------------------------------------------------
    def do_GET(self):
        self.dispatch("GET")

    def do_HEAD(self):
        self.dispatch("HEAD")

    def do_POST(self):
        self.dispatch("POST")

    def do_DELETE(self):
        self.dispatch("DELETE")

    def dispatch(self, method):
        parts = urllib.parse.urlsplit(self.path)
        self.query = {k: v[-1] for k, v in urllib.parse.parse_qs(parts.query).items()}
        self.segs = [urllib.parse.unquote(s) for s in parts.path.split("/") if s]
        length = int(self.headers.get("Content-Length") or 0)
        self.body = self.rfile.read(length) if length else b""
        self.base = "http://%s/" % (self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_port)
        self.head_only = method == "HEAD"
        try:
            with LOCK:
                if self.segs[:1] == ["v1"]:
                    STATE.requests.append("%s %s" % (method, self.path))
                if STATE.emergency is not None and self.segs[:1] == ["v1"]:
                    text, STATE.emergency = STATE.emergency, None
                    return self.send(590, text.encode("utf-8"), "text/markdown; charset=utf-8")
                for refusal in STATE.refusals:
                    if self.segs[:1] == ["v1"] and refusal[0] in ("", method) and parts.path.lstrip("/").startswith(refusal[1]):
                        STATE.refusals.remove(refusal)
                        raise HttpError(refusal[2], "refused by the stub")
                result = self.route("GET" if method == "HEAD" else method)
            if result is not None:
                code, obj = result
                self.send_json(code, obj)
        except HttpError as e:
            self.send_json(e.code, {"message": e.message})
        except Exception as e:  # a stub bug: answer 500 and keep serving
            import traceback
            traceback.print_exc()
            self.send_json(500, {"message": repr(e)})

    def send(self, code, data, ctype, headers=None):
        self.send_response(code, {450: "Wrong Code", 451: "Phone Taken", 590: "Emergency"}.get(code))
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(data)))
        for k, v in (headers or {}).items():
            self.send_header(k, str(v))
        self.end_headers()
        if not self.head_only:
            self.wfile.write(data)

    def send_json(self, code, obj, headers=None):
        if code == 204:
            self.send_response(204)
            self.send_header("Content-Length", "0")
            self.end_headers()
            return
        self.send(code, json.dumps(obj, ensure_ascii=False).encode("utf-8"),
                  "application/json; charset=utf-8", headers)

    def json_body(self):
        try:
            return json.loads(self.body.decode("utf-8") or "null")
        except ValueError:
            raise HttpError(400, "body is not JSON")

    def uid(self, required=True):
        auth = self.headers.get("Authorization") or ""
        uid = STATE.tokens.get(auth[7:].strip()) if auth.startswith("Bearer ") else None
        if uid is None and required:
            raise HttpError(401, "Unauthorized")
        return uid

    def face(self, pkg):
        wf = STATE.faces.get(pkg)
        if wf is None:
            raise HttpError(404, "watch face %s not found" % pkg)
        return wf

    def paged(self, items):
        """Pages a list by page_size/page and sends it with the pagination headers."""
        size = int(self.query.get("page_size") or 0) or max(len(items), 1)
        size = min(size, STATE.max_page_size or size)
        page = max(int(self.query.get("page") or 1), 1)
        count = max(1, math.ceil(len(items) / size))
        self.send_json(200, items[(page - 1) * size:page * size], {
            "X-Pagination-Page-Count": count, "X-Pagination-Current-Page": page,
            "X-Pagination-Per-Page": size, "X-Pagination-Total-Count": len(items)})

    def faces_json(self, faces, uid):
        return [STATE.face_json(wf, uid, self.base) for wf in faces]

    def all_faces(self):
        return sorted(STATE.faces.values(), key=lambda wf: (-wf["create_time"], wf["id"]))

    # ---- routes ------------------------------------------------------------------------
    def route(self, m):
        s, q = self.segs, self.query
        if s[:1] == ["stub"]:
            return self.route_stub(m, s[1:])
        if m == "GET" and len(s) == 2 and s[0] == "packages" and s[1].endswith(".cot"):
            return self.serve_package(s[1][:-4])
        if m == "GET" and s[:1] == ["static"]:
            return self.serve_static(s[1:])
        if s[:1] != ["v1"] or len(s) < 2:
            raise HttpError(404, "no route for %s %s" % (m, self.path))
        s, uid = s[1:], self.uid(required=False)
        key = (m, s[0])

        if key == ("GET", "home"):
            return 200, [self.home_item(item, uid) for item in STATE.home]
        if key == ("GET", "tags"):
            return 200, [{"id": t["id"], "name_zh": t.get("name_zh"), "name_en": t.get("name_en")}
                         for t in STATE.tags]
        if key == ("POST", "watchfaces") and s[1:] == ["check-update"]:
            sent = self.json_body()
            if not isinstance(sent, dict):
                raise HttpError(400, "expected {package_name: version}")
            return 200, {p: STATE.faces[p]["version"] > v for p, v in sent.items()
                         if p in STATE.faces and isinstance(v, int)}
        if key == ("GET", "watchfaces"):
            faces, rest = self.all_faces(), s[1:]
            if not rest:
                return self.paged(self.faces_json(faces, uid))
            if rest == ["free"]:
                return self.paged(self.faces_json([wf for wf in faces if wf["price"] == 0], uid))
            if len(rest) == 2 and rest[0] == "tag":
                tag = int(rest[1]) if rest[1].lstrip("-").isdigit() else None
                return self.paged(self.faces_json([wf for wf in faces if tag in wf.get("tags", [])], uid))
            if len(rest) == 2 and rest[0] == "search":
                word = rest[1].strip().lower()
                hits = [wf for wf in faces if word in wf["name_en"].lower() or word in (wf.get("name_zh") or "").lower()]
                return self.paged(self.faces_json(hits, uid))
            if len(rest) == 2 and rest[0] == "random":
                n = int(rest[1]) if rest[1].isdigit() else 12
                self.query = {}
                return self.paged(self.faces_json(random.sample(faces, min(n, len(faces))), uid))
            if len(rest) == 1:
                return 200, STATE.face_json(self.face(rest[0]), uid, self.base)
        if key == ("GET", "oss-signatures") and len(s) == 3 and s[1] == "package":
            wf = self.face(s[2])
            if wf["price"] > 0 and not STATE.purchased(uid, wf["package_name"]):
                raise HttpError(403, "watch face %s is not purchased" % s[2])
            sig = uuidlib.uuid4().hex
            STATE.signatures[sig] = (wf["package_name"], time.time() + 3600)
            wf["download_count"] = wf.get("download_count", 0) + 1
            return 200, {"url": "%spackages/%s.cot?sig=%s" % (self.base, wf["package_name"], sig)}
        if key == ("POST", "users") and s[1:] == ["qr-login"]:
            u = uuidlib.uuid4().hex
            STATE.qr[u] = {"expires": time.time() + QR_EXPIRE, "uid": None}
            return 200, {"url": "%sstub/qr-login/%s" % (self.base, u), "uuid": u, "expire": QR_EXPIRE}
        if key == ("GET", "users") and s[1:] == ["qr-login"]:
            entry = STATE.qr.get(q.get("uuid", ""))
            if entry is None:
                raise HttpError(404, "unknown uuid")
            if entry["uid"] is None:
                if time.time() > entry["expires"]:
                    raise HttpError(410, "qr code expired")
                return 200, {"token": None}
            return 200, {"token": STATE.users[entry["uid"]]["token"], "uid": entry["uid"]}
        if key == ("GET", "users") and len(s) == 2:
            self.uid()
            u = STATE.users.get(int(s[1])) if s[1].isdigit() else None
            if u is None:
                raise HttpError(404, "user not found")
            return 200, STATE.user_json(u, self.base)
        if key == ("GET", "user-watchfaces") and len(s) == 3 and s[1] == "purchased":
            return self.purchase_of(s[2], uid)

        uid = self.uid()   # everything below needs a signed-in user
        if key == ("POST", "sms") and s[1:] == ["bind"]:
            return self.sms_bind(uid)
        if key == ("GET", "sms") and s[1:] == ["verify"]:
            return self.sms_verify(uid)
        if key == ("POST", "user-favorites") and len(s) == 1:
            body = self.json_body() or {}
            wf = self.face(body.get("package_name") if isinstance(body, dict) else None)
            favs = STATE.favorites.setdefault(uid, [])
            if wf["package_name"] not in favs:
                favs.append(wf["package_name"])
            return 201, {"package_name": wf["package_name"], "user_id": uid, "create_time": int(time.time())}
        if key == ("DELETE", "user-favorites") and len(s) == 2:
            favs = STATE.favorites.setdefault(uid, [])
            if s[1] in favs:
                favs.remove(s[1])
            return 204, None
        if key == ("GET", "user-favorites") and s[1:] == ["watchface"]:
            favs = list(reversed(STATE.favorites.get(uid, [])))
            return self.paged(self.faces_json([STATE.faces[p] for p in favs if p in STATE.faces], uid))
        if key == ("GET", "user-watchfaces") and s[1:] == ["purchased"]:
            with_wf = "watchface" in q.get("expand", "")
            out = []
            for p in reversed(STATE.purchases.get(uid, [])):
                item = dict(p)
                if with_wf and p["package_name"] in STATE.faces:
                    item["watchface"] = STATE.face_json(STATE.faces[p["package_name"]], uid, self.base)
                out.append(item)
            return self.paged(out)
        if key == ("GET", "user-watchfaces") and s[1:] == ["purchased-watchface"]:
            pkgs = [p["package_name"] for p in reversed(STATE.purchases.get(uid, []))]
            return self.paged(self.faces_json([STATE.faces[p] for p in pkgs if p in STATE.faces], uid))
        if key == ("GET", "coupons") and len(s) == 1:
            mine = [r for r in STATE.receives.values() if r["user_id"] == uid]
            if q.get("filter") == "available":
                price = self.face(q["package_name"])["price"] if q.get("package_name") else 1 << 30
                mine = [r for r in mine if STATE.usable_receive(r, uid, price)]
            return self.paged([STATE.receive_json(r) for r in mine])
        if key == ("POST", "orders") and len(s) == 1:
            return self.create_order(uid)
        if key == ("GET", "orders") and len(s) == 2:
            order = STATE.orders.get(s[1])
            if order is None or order["user_id"] != uid:
                raise HttpError(404, "order not found")
            return 200, order
        raise HttpError(404, "no route for %s %s" % (m, self.path))

    def home_item(self, item, uid):
        kind, data = item["type"], item["data"]
        if kind == "watchface":
            data = self.faces_json([STATE.faces[p] for p in data if p in STATE.faces], uid)
        elif kind == "image":
            data = dict(data, url=absolute(data.get("url", ""), self.base))
        elif kind == "album":
            data = dict(data, img=absolute(data["img"], self.base), watchFaces=self.faces_json(
                [STATE.faces[p] for p in data.get("watchFaces") or [] if p in STATE.faces], uid))
        elif kind == "notification":
            data = dict(data, color=color_int(data["color"]))
        return {"type": kind, "data": data}

    def purchase_of(self, pkg, uid):
        """Purchase merged with the Watchface fields (UnzipService reads this body as a Watchface)."""
        wf = self.face(pkg)
        if wf["price"] > 0:
            if uid is None:
                self.uid()
            bought = [p for p in STATE.purchases.get(uid, []) if p["package_name"] == pkg]
            if not bought:
                raise HttpError(404, "watch face %s is not purchased" % pkg)
            purchase = bought[-1]
        else:
            purchase = {"package_name": pkg, "period_start": wf["create_time"], "period_end": 0,
                        "create_time": wf["create_time"]}
        face = STATE.face_json(wf, uid, self.base)
        return 200, dict(face, **purchase, watchface=face)

    def sms_bind(self, uid):
        body = self.json_body()
        phone = body.get("phone") if isinstance(body, dict) else None
        if not isinstance(phone, str) or not re.fullmatch(r"1\d{10}", phone):
            raise HttpError(400, "invalid phone number")
        code = "%06d" % random.randint(0, 999999)
        STATE.sms[(uid, phone)] = code
        print("SMS bind code for user %d, phone %s: %s" % (uid, phone, code), flush=True)
        return 200, {"phone": phone}

    def sms_verify(self, uid):
        q = self.query
        phone, code = q.get("phone", ""), q.get("code", "")
        if q.get("type") != "bind" or not re.fullmatch(r"1\d{10}", phone):
            raise HttpError(400, "bad type or phone")
        if not code or STATE.sms.get((uid, phone)) != code:
            raise HttpError(450, "wrong code")
        if any(u["phone"] == phone and u["id"] != uid for u in STATE.users.values()):
            raise HttpError(451, "phone number already bound to another user")
        del STATE.sms[(uid, phone)]
        u = STATE.users[uid]
        u.update(phone=phone, phone_verified=True, updated_at=int(time.time()))
        return 200, STATE.user_json(u, self.base)

    def create_order(self, uid):
        body = self.json_body()
        if not isinstance(body, dict):
            raise HttpError(400, "expected {package_name, coupon_receive_id?}")
        wf = self.face(body.get("package_name"))
        if wf["price"] <= 0:
            raise HttpError(400, "watch face is free")
        if STATE.purchased(uid, wf["package_name"]):
            raise HttpError(400, "watch face already purchased")
        minus, rid = 0, body.get("coupon_receive_id")
        if rid is not None:
            r = STATE.receives.get(rid)
            if r is None or not STATE.usable_receive(r, uid, wf["price"]):
                raise HttpError(400, "coupon not usable")
            minus = STATE.coupons[r["coupon_id"]]["minus"]
        no = "%d%04d" % (int(time.time() * 1000), len(STATE.orders) + 1)
        order = {"id": len(STATE.orders) + 1, "no": no, "user_id": uid, "package_name": wf["package_name"],
                 "original_amount": wf["price"], "amount": max(wf["price"] - minus, 1),
                 "coupon_receive_id": rid or 0, "status": 0, "create_time": int(time.time())}
        STATE.orders[no] = order
        return 201, {"code_url": "%sstub/orders/%s" % (self.base, no), "amount": order["amount"], "order_no": no}

    # ---- files -------------------------------------------------------------------------
    def serve_package(self, pkg):
        data = STATE.packages.get(pkg)
        if data is None:
            raise HttpError(404, "no package %s" % pkg)
        if STATE.faces.get(pkg, {}).get("price", 0) > 0:
            sig = STATE.signatures.get(self.query.get("sig", ""))
            if sig is None or sig[0] != pkg or sig[1] < time.time():
                raise HttpError(403, "missing or expired signature")
        headers = {"Accept-Ranges": "bytes", "ETag": '"%s-%d-%d"' % (pkg, STATE.versions[pkg], len(data))}
        rng = re.fullmatch(r"bytes=(\d*)-(\d*)", (self.headers.get("Range") or "").strip())
        if rng and (rng.group(1) or rng.group(2)):
            a, b, n = rng.group(1), rng.group(2), len(data)
            start, end = (int(a), min(int(b) if b else n - 1, n - 1)) if a else (max(n - int(b), 0), n - 1)
            if start >= n or start > end:
                self.send(416, b"", "application/octet-stream", {"Content-Range": "bytes */%d" % n})
                return None
            headers["Content-Range"] = "bytes %d-%d/%d" % (start, end, n)
            self.send(206, data[start:end + 1], "application/octet-stream", headers)
            return None
        self.send(200, data, "application/octet-stream", headers)
        return None

    def serve_static(self, s):
        if len(s) == 2 and s[0] == "solid" and re.fullmatch(r"[0-9a-fA-F]{6}\.png", s[1]):
            self.send(200, make_png(bytes.fromhex(s[1][:6]), 256, 256), "image/png")
            return None
        if len(s) == 2 and s[0] in STATE.faces and ".." not in s[1]:
            path = os.path.join(PACKAGES, s[0], s[1])
            if os.path.isfile(path):
                with open(path, "rb") as f:
                    self.send(200, f.read(), "image/png" if path.endswith(".png") else "application/octet-stream")
                return None
        raise HttpError(404, "no such file")

    # ---- test-only switches ------------------------------------------------------------
    def route_stub(self, m, s):
        global STATE
        if m == "GET" and s == ["state"]:
            return 200, STATE.dump()
        if m == "POST" and s == ["reset"]:
            STATE = State()
            return 200, {"reset": True}
        if m == "POST" and s == ["emergency"]:
            STATE.emergency = self.body.decode("utf-8")
            return 200, {"emergency": STATE.emergency}
        if m == "POST" and s == ["refuse"]:
            # the next app request to path (and method, if given) is answered with code
            STATE.refusals.append([self.query.get("method", ""), self.query["path"], int(self.query.get("code") or 503)])
            return 200, {"refusals": STATE.refusals}
        if m == "POST" and s == ["page-size"]:
            STATE.max_page_size = int(self.query.get("max") or 0) or None
            return 200, {"max_page_size": STATE.max_page_size}
        if len(s) == 2 and s[0] == "qr-login" and m == "GET":
            entry = STATE.qr.get(s[1])
            if entry is None:
                raise HttpError(404, "unknown uuid")
            return 200, dict(entry, uuid=s[1])
        if len(s) == 3 and s[0] == "qr-login" and s[2] == "confirm" and m == "POST":
            entry = STATE.qr.get(s[1])
            if entry is None:
                raise HttpError(404, "unknown uuid")
            if time.time() > entry["expires"]:
                raise HttpError(410, "qr code expired")
            uid = int(self.query.get("user") or min(STATE.users))
            if uid not in STATE.users:
                raise HttpError(404, "user not found")
            entry["uid"] = uid
            return 200, {"uuid": s[1], "uid": uid, "token": STATE.users[uid]["token"]}
        if len(s) == 2 and s[0] == "orders" and m == "GET":
            if s[1] not in STATE.orders:
                raise HttpError(404, "order not found")
            return 200, STATE.orders[s[1]]
        if len(s) == 3 and s[0] == "orders" and s[2] == "pay" and m == "POST":
            order = STATE.orders.get(s[1])
            if order is None:
                raise HttpError(404, "order not found")
            if order["status"] != 2:
                now = int(time.time())
                order["status"] = 2
                if order["coupon_receive_id"]:
                    STATE.receives[order["coupon_receive_id"]]["status"] = 1
                STATE.purchases.setdefault(order["user_id"], []).append(
                    {"package_name": order["package_name"], "period_start": now, "period_end": 0, "create_time": now})
            return 200, order
        if len(s) == 3 and s[0] == "watchfaces" and s[2] == "bump" and m == "POST":
            wf = self.face(s[1])
            v = self.query.get("version")
            wf["version"] = int(v) if v else wf["version"] + 1
            STATE.build(s[1])
            return 200, {"package_name": s[1], "version": wf["version"], "size": len(STATE.packages[s[1]])}
        if len(s) == 3 and s[0] == "watchfaces" and s[2] == "price" and m == "POST":
            # the store changes a face's price (in hundredths); orders made after it charge the new one
            wf = self.face(s[1])
            wf["price"] = int(self.query["value"])
            return 200, {"package_name": s[1], "price": wf["price"]}
        raise HttpError(404, "no stub route for %s %s" % (m, self.path))


def main():
    global STATE, QR_EXPIRE
    ap = argparse.ArgumentParser(description="Stub store server for the watch-face app")
    ap.add_argument("--port", type=int, default=8765)
    ap.add_argument("--host", default="127.0.0.1")
    ap.add_argument("--qr-expire", type=int, default=QR_EXPIRE, help="seconds a sign-in QR code stays valid")
    args = ap.parse_args()
    QR_EXPIRE = args.qr_expire
    STATE = State()
    httpd = ThreadingHTTPServer((args.host, args.port), Handler)
    print("Stub store server on http://%s:%d/ (%d watch faces, %d users)"
          % (args.host, args.port, len(STATE.faces), len(STATE.users)), flush=True)
    try:
        httpd.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()

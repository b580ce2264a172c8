#!/usr/bin/env python3
"""Stand-in for the app's PHP back end, which cannot be had here. It serves the three endpoints
that the app calls as JSON arrays, from data.json beside it, read anew on every request, and a
placeholder image for the flag URLs. Start it before the app: python3 stubs/server.py [port]
(the app's base URL is http://localhost:8080/)."""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        no = parse_qs(url.query).get('no', [None])[0]
        with open(os.path.join(HERE, 'data.json'), encoding='utf-8') as f:
            data = json.load(f)
        flag = 'http://%s/flag.png' % self.headers['Host']
        if url.path == '/admin/API/country_catagory.php':
            body = [dict(c, country_Flag=flag) for c in data['countries']]
        elif url.path == '/admin/API/get_lsit.php':
            body = [dict(n, country_Flag=flag) for n in data['numbers'] if n['country_code'] == no]
        elif url.path == '/API/getAllMessages.php':
            body = [dict(m, film_image=flag) for m in data['messages'] if m['ToNumber'] == no]
        elif url.path == '/flag.png':
            with open(os.path.join(HERE, 'flag.png'), 'rb') as f:
                return self.answer(f.read(), 'image/png')
        else:
            return self.send_error(404)
        self.answer(json.dumps(body).encode(), 'application/json')

    do_POST = do_GET

    def answer(self, payload, kind):
        self.send_response(200)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    ThreadingHTTPServer(('localhost', port), Handler).serve_forever()

#!/usr/bin/env python3
"""Stand-in for the app's server: answers POST /apihh/hhapi.php by the `query` form field.

Every answer is computed from the JSON data file, read again on each request, and from the
request itself. Times in the data are seconds from this server's start (negative: before it), so
the shipped data shows open questions on any day. Data file fields:
  key, version, version_name   what `checking` gives
  next_question                (optional) time of the next question, for `question` code 6
  draws                        [{draw_id, center_id, center_code, game_seq, time,
                                 quest_text, quest_text_chs, ans_final (null until known)}]
Usage: hhserver.py [--port 8707] [--data data.json]
"""
import argparse
import json
import os
import secrets
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs

START = time.time()
KNOWN_IDS = set()


def date_of(seconds, fmt='%Y-%m-%d %H:%M'):
    return time.strftime(fmt, time.localtime(START + seconds))


def reply(code, message, content=None):
    body = {'code': code, 'message': message}
    if content is not None:
        body['content'] = content
    return body


def question(data, form, now):
    draws = data['draws']
    if any(d['time'] <= now and d['ans_final'] is None for d in draws):
        return reply(5, 'live')
    rows = [{'draw_id': d['draw_id'], 'center_id': d['center_id'], 'center_code': d['center_code'],
             'draw_date': date_of(d['time']), 'game_seq': d['game_seq'],
             'quest_text': d['quest_text'], 'quest_text_chs': d['quest_text_chs'],
             'countdown1': int(d['time'] - now), 'countdown2': int((d['time'] - now) * 1000)}
            for d in sorted(draws, key=lambda d: d['time']) if d['time'] > now]
    if rows:
        return reply(1, 'question', rows)
    if 'next_question' in data:
        return reply(6, 'no question', {'next_question': date_of(data['next_question'])})
    return reply(4, 'no question')


def answer(data, form, now):
    past = [d for d in data['draws'] if d['time'] <= now]
    if not past:
        return reply(4, 'no draw')
    d = max(past, key=lambda d: d['time'])
    return reply(1, 'answer', [{'draw_id': d['draw_id'], 'draw_date': date_of(d['time']),
                                'quest_text': d['quest_text'], 'quest_text_chs': d['quest_text_chs'],
                                'ans_final': d['ans_final']}])


def history(data, form, now):
    days = {}
    for d in sorted(data['draws'], key=lambda d: -d['time']):
        if d['time'] <= now:
            days.setdefault(date_of(d['time'], '%Y-%m-%d'), []).append(
                {'draw_id': d['draw_id'], 'hh_center_id': d['center_id'], 'hh_center_code': d['center_code'],
                 'draw_date': date_of(d['time']), 'game_seq': d['game_seq'],
                 'hh_quest_text': d['quest_text'], 'hh_quest_text_chs': d['quest_text_chs'],
                 'hh_ans_final': d['ans_final']})
    return reply(1, 'history', [{'draw_date': day, 'history': rows} for day, rows in days.items()])


def sync_score(data, form, now):
    wanted = set(form.get('drawid', '').split(','))
    return reply(1, 'sync', [{'draw_id': d['draw_id'], 'ans_final': d['ans_final']} for d in data['draws']
                             if str(d['draw_id']) in wanted and d['ans_final'] is not None])


def checking(data, form, now):
    return reply(1, 'checking', [{'key': data['key'], 'version': data['version'],
                                  'version_name': data['version_name']}])


def gcm_register(data, form, now):
    if not form.get('regid'):
        return reply(0, 'no registration id')
    KNOWN_IDS.add(form['regid'])
    return reply(1, 'registered')


def gcm_status(data, form, now):
    if form.get('regid') not in KNOWN_IDS:
        return reply(0, 'unknown registration id')
    return reply(1, 'notification ' + form.get('status', ''))


QUERIES = {f.__name__: f for f in (question, answer, history, sync_score, checking, gcm_register, gcm_status)}


class Handler(BaseHTTPRequestHandler):
    data_file = None

    def do_POST(self):
        if self.path != '/apihh/hhapi.php':
            self.send_error(404)
            return
        length = int(self.headers.get('Content-Length') or 0)
        form = {k: v[0] for k, v in parse_qs(self.rfile.read(length).decode('utf-8')).items()}
        with open(self.data_file, encoding='utf-8') as f:
            data = json.load(f)
        query = QUERIES.get(form.get('query'))
        body = query(data, form, time.time() - START) if query else reply(0, 'unknown query')
        out = json.dumps(body).encode('ascii')
        self.send_response(200)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(out)))
        if 'sid=' not in (self.headers.get('Cookie') or ''):
            self.send_header('Set-Cookie', 'sid=' + secrets.token_hex(8) + '; Path=/')
        self.end_headers()
        self.wfile.write(out)

    def log_message(self, fmt, *args):
        pass


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument('--port', type=int, default=8707)
    parser.add_argument('--data', default=os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data.json'))
    args = parser.parse_args()
    Handler.data_file = args.data
    server = ThreadingHTTPServer(('127.0.0.1', args.port), Handler)
    print('listening on 127.0.0.1:%d' % args.port, flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()

# Seeds a folder from a second libtorrent session on 127.0.0.1, for the torrent tests and runs.
# Usage: seed.py FOLDER PORT [APP_PORT]. Writes FOLDER.torrent, prints the magnet that names this peer,
# and, given an APP_PORT other than 0, keeps offering itself to the app's session there (a .torrent has no tracker).
import libtorrent as lt, os, sys, time
folder, port = os.path.abspath(sys.argv[1]), int(sys.argv[2])
files = lt.file_storage()
lt.add_files(files, folder)
creator = lt.create_torrent(files, 262144)
lt.set_piece_hashes(creator, os.path.dirname(folder))
data = lt.bencode(creator.generate())
open(folder + '.torrent', 'wb').write(data)
session = lt.session({'listen_interfaces': '127.0.0.1:%d' % port, 'enable_dht': False, 'enable_lsd': False,
                      'enable_upnp': False, 'enable_natpmp': False,
                      # TCP only: an app that ends closes its connection, where a uTP one would linger and
                      # turn away the next run from the same address and port
                      'enable_incoming_utp': False, 'enable_outgoing_utp': False})
info = lt.torrent_info(data)
params = {'ti': info, 'save_path': os.path.dirname(folder), 'flags': lt.torrent_flags.seed_mode}
handle = session.add_torrent(params)
while not handle.status().is_seeding:
    time.sleep(0.1)
print(lt.make_magnet_uri(info) + '&x.pe=127.0.0.1:%d' % port, flush=True)
while True:
    if len(sys.argv) > 3 and int(sys.argv[3]) and handle.status().num_peers == 0:
        # added afresh (seed_mode: its files are whole, unchecked), the torrent has no memory of offers the app
        # refused before it listened, which libtorrent stops after a few, nor of an ended run that finished its
        # download, which a seed offers nothing
        session.remove_torrent(handle)
        handle = session.add_torrent(params)
        handle.connect_peer(('127.0.0.1', int(sys.argv[3])))
    time.sleep(1)

"""Re-computes build-excluded.txt: compiles, adds every source file with a compile error to the list, and
repeats until the build passes. Run from the project root after emptying the list to its deliberate entries."""
import re, subprocess, sys, os
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
pat_kt = re.compile(r'^\[ERROR\] file://(' + re.escape(ROOT) + r'/target/src-built/[^:]+):\d+:\d+')
pat_j = re.compile(r'^\[ERROR\] (' + re.escape(ROOT) + r'/target/src-built/[^:\[]+\.java):\[\d+')
for it in range(60):
    r = subprocess.run(["mvn","-o","-q","-B","compile"], capture_output=True, text=True)
    out = r.stdout + r.stderr
    open("/tmp/fix-last.log","w").write(out)
    bad = set()
    for l in out.splitlines():
        m = pat_kt.match(l) or pat_j.match(l)
        if m:
            bad.add("src/main/java/" + os.path.relpath(m.group(1), os.path.join(ROOT, "target/src-built")))
    bad = {b for b in bad if os.path.exists(b)}
    print("iter", it, "rc", r.returncode, "new bad", len(bad), flush=True)
    if r.returncode == 0:
        break
    if not bad:
        print(out[-3000:]); break
    cur = [l.strip() for l in open("build-excluded.txt") if l.strip()]
    allx = sorted(set(cur) | bad)
    open("build-excluded.txt","w").write("\n".join(allx) + "\n")

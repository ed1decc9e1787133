/*
 * Stand-in for the Max/MSP host (not part of Max): plays the host's part for a text patch, one
 * command a line ('#' starts a comment):
 *   new <id> <class> [args]          create an object; the constructor is chosen by argument count
 *   <id> <inlet> int|float <value>   send a number to an inlet
 *   <id> <inlet> list <values...>    send a list
 *   <id> <inlet> bang                send a bang
 *   <id> <inlet> <method> [args]     call a method of the object by its name
 *   loadbang                         loadbang every object
 *   delete <id>                      delete an object
 *   buffer <name> <channels> <sr> <ms> [<hz>]   a buffer~ holding a sine of hz (or silence)
 *   buffer <name> file <path>        a buffer~ read from a WAV/AIFF file
 *   dsp <sr> <vectorsize> <vectors> [<hz>]      run the signal objects, a sine of hz on their inputs
 *   sleep <ms>
 * Outlets print "id[outlet]: value"; after dsp, each signal outlet prints its count of non-zero
 * samples and the index of the first one.
 */
package com.cycling74.max;

import com.cycling74.msp.MSPBuffer;
import com.cycling74.msp.MSPPerformer;
import com.cycling74.msp.MSPSignal;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PatchRunner {
	private final LinkedHashMap objects = new LinkedHashMap();
	/** Samples played so far: the input sine goes on from one dsp command to the next */
	private long clock = 0;

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: PatchRunner <patch file>");
			System.exit(2);
		}
		MaxObject.currentPatcher = new MaxPatcher(new File(args[0]).getName());
		new PatchRunner().run(new BufferedReader(new FileReader(args[0])));
		// some objects keep threads running
		System.exit(0);
	}

	public MaxObject get(String id) {
		return (MaxObject) objects.get(id);
	}

	public void run(BufferedReader patch) throws Exception {
		int number = 0;
		for (String line = patch.readLine(); line != null; line = patch.readLine()) {
			number++;
			String[] words = line.trim().split("\\s+");
			if (words[0].length() == 0 || words[0].startsWith("#"))
				continue;
			try {
				execute(words);
			} catch (InvocationTargetException e) {
				System.err.println("line " + number + ": " + line);
				e.getCause().printStackTrace();
			} catch (Exception e) {
				System.err.println("line " + number + ": " + line + ": " + e);
			}
		}
	}

	private void execute(String[] w) throws Exception {
		if (w[0].equals("new")) {
			create(w[1], Class.forName(w[2]), atoms(w, 3));
		} else if (w[0].equals("loadbang")) {
			for (Object o : objects.values())
				((MaxObject) o).loadbang();
		} else if (w[0].equals("delete")) {
			MaxObject o = (MaxObject) objects.remove(w[1]);
			o.notifyDeleted();
		} else if (w[0].equals("sleep")) {
			Thread.sleep(Long.parseLong(w[1]));
		} else if (w[0].equals("buffer")) {
			if (w[2].equals("file"))
				MSPBuffer.load(w[1], new File(w[3]));
			else
				MSPBuffer.create(w[1], Integer.parseInt(w[2]), Double.parseDouble(w[3]),
						(int) (Double.parseDouble(w[4]) * Double.parseDouble(w[3]) / 1000), w.length > 5 ? Double.parseDouble(w[5]) : 0);
			MaxObject.post("buffer " + w[1] + ": " + MSPBuffer.getChannelCount(w[1]) + " channels, " + MSPBuffer.getFrames(w[1]) + " frames");
		} else if (w[0].equals("dsp")) {
			dsp(Double.parseDouble(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), w.length > 4 ? Double.parseDouble(w[4]) : 0);
		} else {
			MaxObject o = get(w[0]);
			if (o == null)
				throw new IllegalArgumentException("no object " + w[0]);
			o.currentInlet = Integer.parseInt(w[1]);
			send(o, w[2], atoms(w, 3));
		}
	}

	private static Atom[] atoms(String[] words, int from) {
		Atom[] atoms = new Atom[Math.max(0, words.length - from)];
		for (int i = 0; i < atoms.length; i++) {
			String word = words[from + i];
			if (word.matches("-?[0-9]+"))
				atoms[i] = Atom.newAtom(Integer.parseInt(word));
			else if (word.matches("-?[0-9]*\\.[0-9]*(e-?[0-9]+)?"))
				atoms[i] = Atom.newAtom(Float.parseFloat(word));
			else
				atoms[i] = Atom.newAtom(word);
		}
		return atoms;
	}

	private void create(String id, Class type, Atom[] args) throws Exception {
		Object[][] values = new Object[1][];
		Constructor best = (Constructor) choose(type.getDeclaredConstructors(), null, args, values);
		if (best == null)
			throw new IllegalArgumentException(type.getName() + " has no constructor for " + args.length + " arguments");
		best.setAccessible(true);
		MaxObject.nextName = id;
		try {
			objects.put(id, best.newInstance(values[0]));
		} finally {
			MaxObject.nextName = null;
		}
	}

	/** The candidate of that name whose parameters fit the atoms best, its values in values[0] */
	private static java.lang.reflect.Executable choose(java.lang.reflect.Executable[] candidates, String name, Atom[] args, Object[][] values) {
		java.lang.reflect.Executable best = null;
		int bestScore = Integer.MAX_VALUE;
		for (int i = 0; i < candidates.length; i++) {
			if (name != null && !candidates[i].getName().equals(name))
				continue;
			Class[] params = candidates[i].getParameterTypes();
			Object[] converted = new Object[params.length];
			int score = convert(params, args, converted);
			if (score >= 0 && score < bestScore) {
				best = candidates[i];
				values[0] = converted;
				bestScore = score;
			}
		}
		return best;
	}

	private void send(MaxObject o, String message, Atom[] args) throws Exception {
		if (message.equals("int")) {
			o.inlet(((Number) args[0].toObject()).intValue());
		} else if (message.equals("float")) {
			o.inlet(((Number) args[0].toObject()).floatValue());
		} else if (message.equals("list")) {
			o.list(args);
		} else if (message.equals("bang")) {
			o.bang();
		} else {
			Object[][] values = new Object[1][];
			Method method = (Method) choose(o.getClass().getMethods(), message, args, values);
			if (method != null)
				method.invoke(o, values[0]);
			else
				MaxObject.error(o.name + ": doesn't understand " + message);
		}
	}

	/**
	 * Converts the atoms to the parameter types. Returns how far the types are from the atoms
	 * (0 when each is exact), or -1 when they do not fit.
	 */
	private static int convert(Class[] params, Atom[] args, Object[] values) {
		if (params.length == 1 && params[0] == Atom[].class) {
			values[0] = args;
			return 10;
		}
		if (params.length != args.length)
			return -1;
		int score = 0;
		for (int i = 0; i < params.length; i++) {
			Object a = args[i].toObject();
			Class p = params[i];
			boolean number = a instanceof Number;
			boolean integer = a instanceof Integer;
			if (p == Atom.class) {
				values[i] = args[i];
				score += 2;
			} else if (p == String.class) {
				values[i] = a.toString();
				score += number ? 3 : 0;
			} else if (!number) {
				return -1;
			} else if (p == int.class || p == long.class || p == short.class || p == boolean.class) {
				Number n = (Number) a;
				values[i] = p == int.class ? (Object) Integer.valueOf(n.intValue())
						: p == long.class ? (Object) Long.valueOf(n.longValue())
						: p == short.class ? (Object) Short.valueOf(n.shortValue())
						: (Object) Boolean.valueOf(n.intValue() != 0);
				score += p == boolean.class ? 3 : integer ? (p == int.class ? 0 : 1) : 2;
			} else if (p == float.class || p == double.class) {
				values[i] = p == float.class ? (Object) Float.valueOf(((Number) a).floatValue()) : (Object) Double.valueOf(((Number) a).doubleValue());
				score += integer ? 2 : (p == float.class ? 0 : 1);
			} else {
				return -1;
			}
		}
		return score;
	}

	private void dsp(double sr, int vectorSize, int vectors, double hz) {
		ArrayList performers = new ArrayList();
		ArrayList ins = new ArrayList();
		ArrayList outs = new ArrayList();
		for (Object o : objects.values()) {
			if (!(o instanceof MSPPerformer))
				continue;
			MSPPerformer p = (MSPPerformer) o;
			MSPSignal[] in = signals(((MaxObject) p).inletTypes, sr, vectorSize);
			MSPSignal[] out = signals(((MaxObject) p).outletTypes, sr, vectorSize);
			p.dspsetup(in, out);
			performers.add(p);
			ins.add(in);
			outs.add(out);
		}
		int[][] counts = new int[performers.size()][];
		int[][] firsts = new int[performers.size()][];
		for (int k = 0; k < performers.size(); k++) {
			counts[k] = new int[((MSPSignal[]) outs.get(k)).length];
			firsts[k] = new int[counts[k].length];
			java.util.Arrays.fill(firsts[k], -1);
		}
		for (int v = 0; v < vectors; v++) {
			for (int k = 0; k < performers.size(); k++) {
				MSPSignal[] in = (MSPSignal[]) ins.get(k);
				MSPSignal[] out = (MSPSignal[]) outs.get(k);
				for (int s = 0; s < in.length; s++)
					for (int i = 0; i < vectorSize; i++)
						in[s].vec[i] = (float) (0.5 * Math.sin(2 * Math.PI * hz * (clock + i) / sr));
				for (int s = 0; s < out.length; s++)
					java.util.Arrays.fill(out[s].vec, 0f);
				try {
					((MSPPerformer) performers.get(k)).perform(in, out);
				} catch (Exception e) {
					e.printStackTrace();
				}
				for (int s = 0; s < out.length; s++)
					for (int i = 0; i < vectorSize; i++)
						if (out[s].vec[i] != 0) {
							if (counts[k][s]++ == 0)
								firsts[k][s] = v * vectorSize + i;
						}
			}
			clock += vectorSize;
		}
		for (int k = 0; k < performers.size(); k++) {
			MaxObject p = (MaxObject) performers.get(k);
			int s = 0;
			for (int outlet = 0; outlet < p.outletTypes.length; outlet++)
				if (p.outletTypes[outlet] == MaxObject.SIGNAL) {
					System.out.println(p.name + "[" + outlet + "]~: " + counts[k][s] + " non-zero samples, first at " + firsts[k][s]);
					s++;
				}
		}
	}

	private static MSPSignal[] signals(int[] types, double sr, int vectorSize) {
		ArrayList signals = new ArrayList();
		for (int i = 0; i < types.length; i++)
			if (types[i] == MaxObject.SIGNAL)
				signals.add(new MSPSignal(new float[vectorSize], sr));
		return (MSPSignal[]) signals.toArray(new MSPSignal[0]);
	}
}

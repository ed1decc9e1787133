/*
 * Native side of com.weldalia.tampura.sound.FrequencyMonitor. Each monitor keeps, per track, a
 * window of the last fftSize samples appended; performFFT gives the frequency of the strongest
 * bin of a Hann-windowed radix-2 FFT of that window, 0 for silence.
 */
#include <jni.h>
#include <math.h>
#include <pthread.h>
#include <stdlib.h>

#ifndef M_PI
#define M_PI 3.14159265358979323846
#endif

typedef struct Monitor {
	jobject owner;      /* weak reference to the Java FrequencyMonitor */
	int tracks;
	int size;           /* fftSize, a power of two */
	float *window;      /* one ring of size samples a track */
	int *pos;           /* next write position in each ring */
	struct Monitor *next;
} Monitor;

static Monitor *monitors = NULL;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static Monitor **find(JNIEnv *env, jobject self) {
	Monitor **m;
	for (m = &monitors; *m; m = &(*m)->next)
		if ((*env)->IsSameObject(env, (*m)->owner, self))
			return m;
	return NULL;
}

static void release(JNIEnv *env, jobject self) {
	Monitor **m = find(env, self);
	if (m) {
		Monitor *gone = *m;
		*m = gone->next;
		(*env)->DeleteWeakGlobalRef(env, gone->owner);
		free(gone->window);
		free(gone->pos);
		free(gone);
	}
}

static void fft(double *re, double *im, int n) {
	int i, j, k, len;
	for (i = 1, j = 0; i < n; i++) {
		int bit = n >> 1;
		for (; j & bit; bit >>= 1)
			j ^= bit;
		j ^= bit;
		if (i < j) {
			double t = re[i]; re[i] = re[j]; re[j] = t;
			t = im[i]; im[i] = im[j]; im[j] = t;
		}
	}
	for (len = 2; len <= n; len <<= 1) {
		double wr = cos(-2 * M_PI / len), wi = sin(-2 * M_PI / len);
		for (i = 0; i < n; i += len) {
			double cr = 1, ci = 0;
			for (k = 0; k < len / 2; k++) {
				int a = i + k, b = i + k + len / 2;
				double vr = re[b] * cr - im[b] * ci;
				double vi = re[b] * ci + im[b] * cr;
				double t;
				re[b] = re[a] - vr; im[b] = im[a] - vi;
				re[a] += vr; im[a] += vi;
				t = cr * wr - ci * wi;
				ci = cr * wi + ci * wr;
				cr = t;
			}
		}
	}
}

JNIEXPORT void JNICALL Java_com_weldalia_tampura_sound_FrequencyMonitor_initFFT(JNIEnv *env, jobject self, jshort tracks, jint size) {
	Monitor *m = calloc(1, sizeof *m);
	m->owner = (*env)->NewWeakGlobalRef(env, self);
	m->tracks = tracks;
	m->size = size;
	m->window = calloc((size_t) tracks * size, sizeof(float));
	m->pos = calloc(tracks, sizeof(int));
	pthread_mutex_lock(&lock);
	release(env, self);
	m->next = monitors;
	monitors = m;
	pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_weldalia_tampura_sound_FrequencyMonitor_releaseFFT(JNIEnv *env, jobject self) {
	pthread_mutex_lock(&lock);
	release(env, self);
	pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_weldalia_tampura_sound_FrequencyMonitor_appendIn(JNIEnv *env, jobject self, jshort track, jfloatArray samples) {
	jsize i, n = (*env)->GetArrayLength(env, samples);
	jfloat *d = (*env)->GetFloatArrayElements(env, samples, NULL);
	Monitor **m;
	pthread_mutex_lock(&lock);
	m = find(env, self);
	if (m && track >= 0 && track < (*m)->tracks) {
		int size = (*m)->size, p = (*m)->pos[track];
		float *ring = (*m)->window + (size_t) track * size;
		for (i = 0; i < n; i++) {
			ring[p] = d[i];
			p = (p + 1) & (size - 1);
		}
		(*m)->pos[track] = p;
	}
	pthread_mutex_unlock(&lock);
	(*env)->ReleaseFloatArrayElements(env, samples, d, JNI_ABORT);
}

JNIEXPORT jfloat JNICALL Java_com_weldalia_tampura_sound_FrequencyMonitor_performFFT(JNIEnv *env, jobject self, jshort track, jint sampleRate) {
	Monitor **m;
	float *ring;
	double *re, *im, best = 0;
	int i, n, bestBin = 0;
	pthread_mutex_lock(&lock);
	m = find(env, self);
	if (!m || track < 0 || track >= (*m)->tracks) {
		pthread_mutex_unlock(&lock);
		return 0;
	}
	n = (*m)->size;
	ring = (*m)->window + (size_t) track * n;
	re = malloc(n * sizeof(double));
	im = calloc(n, sizeof(double));
	/* oldest sample first, through a Hann window */
	for (i = 0; i < n; i++)
		re[i] = ring[((*m)->pos[track] + i) & (n - 1)] * (0.5 - 0.5 * cos(2 * M_PI * i / n));
	pthread_mutex_unlock(&lock);
	fft(re, im, n);
	for (i = 1; i < n / 2; i++) {
		double power = re[i] * re[i] + im[i] * im[i];
		if (power > best) {
			best = power;
			bestBin = i;
		}
	}
	free(re);
	free(im);
	if (best < 1e-12)
		return 0;
	return (jfloat) ((double) bestBin * sampleRate / n);
}

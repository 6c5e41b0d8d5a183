/*
 * Plays an audio file through a Clip. start reads the whole file into a newly opened clip and
 * plays it, looping without end when use is "music"; stop halts and closes the clip.
 */
import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

public class Sound {

    private String use;
    private String path;
    private Clip clip;

    public Sound(String use, String path) {
        this.use = use;
        this.path = path;
    }

    public void start() throws UnsupportedAudioFileException, IOException, LineUnavailableException {
        File file = new File(path);
        // The stream is closed once open has loaded its data, before playback starts.
        try (AudioInputStream audioStream = AudioSystem.getAudioInputStream(file)) {
            clip = AudioSystem.getClip();
            clip.open(audioStream);
        }
        clip.start();
        
        // if it is Music, we want it to loop
        if (use.equals("music")) {
            clip.loop(Clip.LOOP_CONTINUOUSLY);
        }
    }
    public void stop() {
        // Needs start to have run, since clip is null until then; only the clip from the most
        // recent start is stopped.
        clip.stop();
        clip.close();
    }
}

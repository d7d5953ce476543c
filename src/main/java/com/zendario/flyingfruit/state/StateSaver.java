/*
 * Keeps a list of registered SaveableState objects and writes each one's state with Java
 * serialization to its file name plus ".state" in the plugin data folder, or reads it back.
 * Objects must be registered before saveState or loadState is called. Each file is handled in its
 * own try, so one failure is logged without stopping the rest.
 */
package com.zendario.flyingfruit.state;

import com.zendario.flyingfruit.FlyingFruit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class StateSaver {

    private static final String STATE_EXTENSION = ".state";
    private FlyingFruit plugin;
    private List<SaveableState> saveableStates;

    public StateSaver(FlyingFruit plugin){
        this.plugin = plugin;
        this.saveableStates = new ArrayList<>();
    }

    public void addSaveableState(SaveableState saveableState){
        saveableStates.add(saveableState);
    }

    public void saveState(){
        for(SaveableState saveableState : saveableStates){
            try {
                save(saveableState.getState(), new File(plugin.getDataFolder(), saveableState.getFileName() + STATE_EXTENSION ));
            } catch (Exception e) {
                plugin.error("Error saving " + saveableState.getFileName() + STATE_EXTENSION, e);
            }
        }
    }

    public void loadState(){
        for(SaveableState saveableState : saveableStates){
            try{
                File file = new File(plugin.getDataFolder(), saveableState.getFileName() + STATE_EXTENSION );
                // A missing file is skipped, which leaves the object's current state unchanged, as
                // on a first start.
                if(file.exists()) {
                    saveableState.setState(load(file));
                }
            } catch (Exception e) {
                plugin.error("Error loading " + saveableState.getFileName() + STATE_EXTENSION, e);
            }

        }
    }


    /**
     * getState must return a Serializable object graph; otherwise writeObject throws and saveState
     * logs the error.
     */
    private <T> void save(T obj, File path) throws Exception{
        ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(path));
        oos.writeObject(obj);
        oos.flush();
        oos.close();
    }

    private <T> T load(File path) throws Exception{
        ObjectInputStream ois = new ObjectInputStream(new FileInputStream(path));
        // The cast is unchecked and erased, so whatever object the file holds is passed to
        // setState as it is.
        T result = (T) ois.readObject();
        ois.close();
        return result;
    }






}

/*
 * Supplies the native extension context for the Adobe AIR runtime. It maps each callable name to a
 * new function object from ANEFunctions and hands disposal of the context to the shared
 * YdAdManager singleton.
 */
package net.bramemex.ane.ydad;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class ANEContext extends FREContext {

    /* 以下为重写方法 */

    public ANEContext() {}

    @Override
    public void dispose() {
        // The context holds no ad state of its own, so cleanup goes to the singleton that owns the
        // SDK objects.
        YdAdManager.getInstance().dispose();
    }

    @Override
    public Map<String, FREFunction> getFunctions() {
        // 将函数放进HashMap
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

        // A fresh map with new function objects is built on each call. The keys are the exact
        // names the runtime looks up, so the spelling of each key, including
        // checkAndRequestPremission, must match what callers pass.
        functionMap.put("init", new ANEFunctions.Init());
        functionMap.put("getSdkVersion", new ANEFunctions.GetSdkVersion());
        functionMap.put("pause", new ANEFunctions.Pause());
        functionMap.put("resume", new ANEFunctions.Resume());
        functionMap.put("checkAndRequestPremission", new ANEFunctions.CheckAndRequestPremission());
        functionMap.put("showOpen", new ANEFunctions.ShowOpen());
        functionMap.put("showInter", new ANEFunctions.ShowInter());
        functionMap.put("showVideo", new ANEFunctions.ShowVideo());

        return functionMap;
    }

}

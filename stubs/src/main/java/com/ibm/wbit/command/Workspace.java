// Stand-in for WID's Eclipse workspace: a folder of this machine as a project, its files, their markers (in memory) and resource deltas.
package com.ibm.wbit.command;

import com.ibm.wbit.bpel.BPELPackage;
import com.ibm.wbit.cei.model.mon.util.MonResourceImpl;
import com.ibm.wbit.model.utils.ModelResource;
import com.ibm.wsspi.sca.scdl.ScdlPackage;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * The project's members are all its files, at any depth. As WID's plug-ins do, this registers the
 * resource factories of .mon, .bpel and .component files, and maps platform:/resource/<project>/ to the folder.
 */
public class Workspace {
	static {
		Map factories = Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap();
		factories.put("mon", (Resource.Factory) MonResourceImpl::new);
		factories.put("bpel", (Resource.Factory) uri -> new ModelResource(uri, BPELPackage.eINSTANCE.process, false));
		factories.put("component", (Resource.Factory) uri -> new ModelResource(uri, ScdlPackage.eINSTANCE.component, false));
	}

	private final File folder;
	private final String name;
	private final IProject project;
	private final Map<String, IFile> files = new HashMap<String, IFile>();
	private final Map<String, List<IMarker>> markers = new HashMap<String, List<IMarker>>();

	/** The folder as a project named after it. */
	public static IProject open(File folder) {
		return new Workspace(folder.toPath().toAbsolutePath().normalize().toFile()).project;
	}

	/** A delta of that kind and flags on a resource. */
	public static IResourceDelta delta(IResource resource, int kind, int flags) {
		return (IResourceDelta) proxy(IResourceDelta.class, "delta " + kind, (p, m, a) -> {
			switch (m.getName()) {
			case "getKind": return kind;
			case "getFlags": return flags;
			case "getResource": return resource;
			}
			throw new UnsupportedOperationException(m.getName());
		});
	}

	private Workspace(File folder) {
		this.folder = folder;
		this.name = folder.getName();
		EcorePlugin.getPlatformResourceMap().put(name, URI.createFileURI(folder.getPath() + "/"));
		project = (IProject) proxy(IProject.class, "P/" + name, (p, m, a) -> {
			switch (m.getName()) {
			case "getName": return name;
			case "getFullPath": return new Path("/" + name);
			case "getLocation": return new Path(folder.getPath());
			case "getType": return IResource.PROJECT;
			case "exists": return folder.isDirectory();
			case "getFile": return file(a[0].toString());
			// Unlike Eclipse, whose members() gives only the direct children, folders included,
			// this gives every regular file at any depth, sorted by path.
			case "members":
				try (Stream<java.nio.file.Path> all = Files.walk(folder.toPath())) {
					return all.filter(Files::isRegularFile).sorted()
							.map(f -> file(folder.toPath().relativize(f).toString())).toArray(IResource[]::new);
				}
			}
			throw new UnsupportedOperationException(m.getName());
		});
	}

	private IFile file(String path) {
		return files.computeIfAbsent(path, rel -> (IFile) proxy(IFile.class, "L/" + name + "/" + rel, (p, m, a) -> {
			File file = new File(folder, rel);
			List<IMarker> own = markers.computeIfAbsent(rel, k -> new ArrayList<IMarker>());
			switch (m.getName()) {
			case "getName": return file.getName();
			case "getFileExtension": return new Path(rel).getFileExtension();
			case "getFullPath": return new Path("/" + name + "/" + rel);
			case "getProjectRelativePath": return new Path(rel);
			case "getLocation": return new Path(file.getPath());
			case "getProject": return project;
			case "getType": return IResource.FILE;
			case "exists": return file.isFile();
			// Always false here, whatever the file, unlike Eclipse.
			case "isDerived": return false;
			case "getContents": return new FileInputStream(file);
			// Eclipse throws a CoreException when the file does not exist; here a marker is
			// created anyway.
			case "createMarker": own.add(marker((IFile) p, (String) a[0], own)); return own.get(own.size() - 1);
			// Only an exact type match counts here, while Eclipse also finds subtypes when asked
			// to; the depth argument is ignored.
			case "findMarkers":
				List<IMarker> found = new ArrayList<IMarker>();
				for (IMarker k : own)
					if (a[0] == null || a[0].equals(k.getType()))
						found.add(k);
				return found.toArray(new IMarker[0]);
			}
			throw new UnsupportedOperationException(m.getName());
		}));
	}

	private static IMarker marker(IFile file, String type, List<IMarker> own) {
		Map<String, Object> attributes = new HashMap<String, Object>();
		return (IMarker) proxy(IMarker.class, "marker " + type, (p, m, a) -> {
			switch (m.getName()) {
			case "getType": return type;
			case "getResource": return file;
			case "exists": return own.contains(p);
			case "delete":
				own.remove(p);
				return null;
			case "setAttribute":
				attributes.put((String) a[0], a[1]);
				return null;
			case "getAttributes": return attributes;
			// Unlike Eclipse, which gives the default when the stored value is of another type,
			// the stored value is returned as it is.
			case "getAttribute": return attributes.getOrDefault(a[0], a.length > 1 ? a[1] : null);
			}
			throw new UnsupportedOperationException(m.getName());
		});
	}

	private static Object proxy(Class<?> type, String description, InvocationHandler handler) {
		return Proxy.newProxyInstance(Workspace.class.getClassLoader(), new Class[] { type }, (p, m, a) -> {
			switch (m.getName()) {
			case "equals": return p == a[0];
			case "hashCode": return System.identityHashCode(p);
			case "toString": return description;
			}
			return handler.invoke(p, m, a);
		});
	}
}

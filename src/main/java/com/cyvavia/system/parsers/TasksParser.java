package com.cyvavia.system.parsers;

import com.cyvavia.system.models.Task;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads a task list such as {@code <tasks><task name="murder" image="murder.png"/></tasks>}: name
 * becomes Task.name and image Task.resourceId, a file under assets/images/. Tasks come in document
 * order; text that isn't such XML gives none.
 */
public class TasksParser {

	private List<Task> tasks = new ArrayList<Task>();

	public void parse(InputStream inStream) {
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.parse(inStream, null);

			doc.getDocumentElement().normalize();

			NodeList TaskList = doc.getElementsByTagName("task");
			for (int i = 0; i < TaskList.getLength(); i++) {
				NamedNodeMap attr = TaskList.item(i).getAttributes();
				tasks.add(new Task(attr.getNamedItem("name").getNodeValue(),
						attr.getNamedItem("image").getNodeValue()));
			}
		} catch (SAXException | IOException | ParserConfigurationException e) {
			e.printStackTrace();
		}
	}

	public List<Task> getList() {
		return tasks;
	}
}
